package com.norvevik.viewsparkdonor.ui;

final class LoginErrorHandler implements f.c.b_2 {
  private final LoginActivity activity;

  private LoginErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.b_2 create(LoginActivity activity) {
    return new LoginErrorHandler(activity);
  }

  @Override
  public void call(Object error) {
    LoginActivity.access$3300(activity, (Throwable) error);
  }
}
