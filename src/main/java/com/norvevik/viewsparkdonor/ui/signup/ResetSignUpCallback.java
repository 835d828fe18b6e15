/*
 * Termination action for the authenticated donor update. It hides the progress bar, shows the form
 * again and re-enables the sign-up button after both success and error.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import rx.functions.Action0;

final class ResetSignUpCallback implements Action0 {
  private final CreateAccountFragment fragment;

  private ResetSignUpCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(CreateAccountFragment fragment) {
    return new ResetSignUpCallback(fragment);
  }

  @Override
  public void call() {
    fragment.showProgress(false);
    fragment.signUpButton.setEnabled(true);
  }
}
