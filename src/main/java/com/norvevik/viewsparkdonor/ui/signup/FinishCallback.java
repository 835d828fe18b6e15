/*
 * Termination action for registerDonor's database write; it finishes the hosting activity whether
 * the write succeeded or failed.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import rx.functions.Action0;

final class FinishCallback implements Action0 {
  private final CreateAccountFragment fragment;

  private FinishCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(CreateAccountFragment fragment) {
    return new FinishCallback(fragment);
  }

  @Override
  public void call() {
    fragment.getActivity().finish();
  }
}
