/*
 * Error callback for credential sign-in. It logs the Throwable with the layout name as tag. It
 * then shows either an AuthException's message in a long toast or the generic auth_failed string
 * in a short toast.
 */
package com.norvevik.viewsparkdonor.ui;

import android.widget.Toast;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.auth.AuthException;
import com.norvevik.viewsparkdonor.util.Logger;

final class LoginErrorReporter implements rx.functions.Action1 {
  private final LoginActivity activity;

  private LoginErrorReporter(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoginActivity activity) {
    return new LoginErrorReporter(activity);
  }

  @Override
  public void call(Object error) {
    Logger.error(activity.layoutName, (Throwable) error, "signInWithCredential:failed");
    // Logging comes first and runs for every error, so each failure stays in the log whichever
    // toast appears.
    if (error instanceof AuthException) {
      Toast.makeText(activity, ((Throwable) error).getMessage(), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity, AppResources.RString.auth_failed, Toast.LENGTH_SHORT).show();
    }
  }
}
