/*
 * Error handler for the new-account signup request. That request has no termination action of its
 * own, so this handler hides the progress bar and re-enables the sign-up button itself after
 * telling the user what went wrong.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.support.design.widget.Snackbar;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.functions.Action1;

final class SignUpFailureCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private SignUpFailureCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CreateAccountFragment fragment) {
    return new SignUpFailureCallback(fragment);
  }

  @Override
  public void call(Object callbackArg) {
    Throwable ex = (Throwable) callbackArg;
    // The message of an IllegalArgumentException is shown to the user as is; any other error shows
    // the generic sign_up_failed text and is logged with its stack.
    if (ex instanceof IllegalArgumentException) {
      Snackbar.make(fragment.contentView, ex.getMessage(), Snackbar.LENGTH_LONG).show();
    } else {
      Snackbar.make(fragment.contentView, AppResources.RString.sign_up_failed, Snackbar.LENGTH_LONG).show();
      Logger.error(fragment.resourceName, ex, "signup:failed here.");
    }
    fragment.showProgress(false);
    fragment.signUpButton.setEnabled(true);
  }
}
