/*
 * Zero-argument callback that turns LoginActivity's progress display off. Its body is the same as
 * LoginCompleteAction, so either can be attached where a stream ends.
 */
package com.norvevik.viewsparkdonor.ui;

final class LoginSuccessAction implements rx.functions.Action0 {
  private final LoginActivity activity;

  private LoginSuccessAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(LoginActivity activity) {
    return new LoginSuccessAction(activity);
  }

  @Override
  public void call() {
    activity.showProgress(false);
  }
}
