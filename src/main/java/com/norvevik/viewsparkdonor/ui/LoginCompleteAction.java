/*
 * Zero-argument callback that turns off LoginActivity's progress display by calling showProgress
 * with false. It reads no stream value.
 */
package com.norvevik.viewsparkdonor.ui;

final class LoginCompleteAction implements rx.functions.Action0 {
  private final LoginActivity activity;

  private LoginCompleteAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(LoginActivity activity) {
    return new LoginCompleteAction(activity);
  }

  @Override
  public void call() {
    activity.showProgress(false);
  }
}
