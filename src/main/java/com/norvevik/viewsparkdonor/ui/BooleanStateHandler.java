package com.norvevik.viewsparkdonor.ui;

final class BooleanStateHandler implements f.c.b_2 {
  private final LoginActivity activity;

  private BooleanStateHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.b_2 create(LoginActivity activity) {
    return new BooleanStateHandler(activity);
  }

  @Override
  public void call(Object value) {
    LoginActivity.access$2300(activity, (Boolean) value);
  }
}
