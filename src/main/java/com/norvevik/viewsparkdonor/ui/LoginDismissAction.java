/*
 * Zero-argument callback for a sent reset-password request. It logs under the layout name, shows a
 * long toast confirming the send, and then calls recreate(). recreate() tears down LoginActivity
 * and builds it again, which resets its screen.
 */
package com.norvevik.viewsparkdonor.ui;

import android.util.Log;
import android.widget.Toast;
import com.norvevik.viewsparkdonor.AppResources;

final class LoginDismissAction implements rx.functions.Action0 {
  private final LoginActivity activity;

  private LoginDismissAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(LoginActivity activity) {
    return new LoginDismissAction(activity);
  }

  @Override
  public void call() {
    Log.d(activity.layoutName, "Reset Password request Successfully sent to Auth service");
    Toast.makeText(activity, AppResources.RString.forgot_password_dialog_action_sent, Toast.LENGTH_LONG).show();
    activity.recreate();
  }
}
