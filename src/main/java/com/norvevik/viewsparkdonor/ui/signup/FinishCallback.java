package com.norvevik.viewsparkdonor.ui.signup;

import f.c.a_2;

final class FinishCallback implements a_2 {
  private final CreateAccountFragment fragment;

  private FinishCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static a_2 create(CreateAccountFragment fragment) {
    return new FinishCallback(fragment);
  }

  @Override
  public void a() {
    fragment.getActivity().finish();
  }
}
