package com.norvevik.viewsparkdonor.ui;

final class LoginErrorReporter implements f.c.b_2 {
  private final LoginActivity activity;

  private LoginErrorReporter(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.b_2 create(LoginActivity activity) {
    return new LoginErrorReporter(activity);
  }

  @Override
  public void call(Object error) {
    LoginActivity.access$2400(activity, (Throwable) error);
  }
}
