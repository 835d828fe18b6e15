package com.norvevik.viewsparkdonor.ui.signup;

import f.c.a_2;

final class ResetSignUpCallback implements a_2 {
  private final CreateAccountFragment fragment;

  private ResetSignUpCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static a_2 create(CreateAccountFragment fragment) {
    return new ResetSignUpCallback(fragment);
  }

  @Override
  public void a() {
    fragment.showProgress(false);
    fragment.signUpButton.setEnabled(true);
  }
}
