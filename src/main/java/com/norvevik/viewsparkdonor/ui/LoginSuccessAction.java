package com.norvevik.viewsparkdonor.ui;

final class LoginSuccessAction implements f.c.a_2 {
  private final LoginActivity activity;

  private LoginSuccessAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.a_2 create(LoginActivity activity) {
    return new LoginSuccessAction(activity);
  }

  @Override
  public void a() {
    LoginActivity.access$2200(activity);
  }
}
