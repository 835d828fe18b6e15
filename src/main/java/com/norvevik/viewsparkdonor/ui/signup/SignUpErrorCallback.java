/*
 * Error handler for the authenticated donor update. It logs a debug message and shows the
 * sign_up_failed snackbar without reading its argument. Restoring the form is left to
 * ResetSignUpCallback, which runs once the request terminates.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.support.design.widget.Snackbar;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.functions.Action1;

final class SignUpErrorCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private SignUpErrorCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CreateAccountFragment fragment) {
    return new SignUpErrorCallback(fragment);
  }

  @Override
  public void call(Object throwable) {
    Logger.debug(fragment.resourceName, "Failed to update user information");
    Snackbar.make(fragment.contentView, AppResources.RString.sign_up_failed, Snackbar.LENGTH_LONG).show();
  }
}
