package com.norvevik.viewsparkdonor.ui;

final class LoginDismissAction implements f.c.a_2 {
  private final LoginActivity activity;

  private LoginDismissAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.a_2 create(LoginActivity activity) {
    return new LoginDismissAction(activity);
  }

  @Override
  public void a() {
    LoginActivity.access$3200(activity);
  }
}
