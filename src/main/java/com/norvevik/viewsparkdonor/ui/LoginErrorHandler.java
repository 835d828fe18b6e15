/*
 * Error callback for the forgot-password request that shows a long toast. An AuthException shows
 * its own message. Any other error shows the generic forgot_password_failed string.
 */
package com.norvevik.viewsparkdonor.ui;

import android.widget.Toast;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.auth.AuthException;

final class LoginErrorHandler implements rx.functions.Action1 {
  private final LoginActivity activity;

  private LoginErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoginActivity activity) {
    return new LoginErrorHandler(activity);
  }

  @Override
  public void call(Object error) {
    // A null error is not an AuthException, so it falls through to the generic message instead of
    // calling getMessage.
    if (error instanceof AuthException) {
      Toast.makeText(activity, ((Throwable) error).getMessage(), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity, AppResources.RString.forgot_password_failed, Toast.LENGTH_LONG).show();
    }
  }
}
