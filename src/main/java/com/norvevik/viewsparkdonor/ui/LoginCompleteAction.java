package com.norvevik.viewsparkdonor.ui;

final class LoginCompleteAction implements f.c.a_2 {
  private final LoginActivity activity;

  private LoginCompleteAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.a_2 create(LoginActivity activity) {
    return new LoginCompleteAction(activity);
  }

  @Override
  public void a() {
    LoginActivity.access$3100(activity);
  }
}
