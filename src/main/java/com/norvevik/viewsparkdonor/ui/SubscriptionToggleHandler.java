package com.norvevik.viewsparkdonor.ui;

final class SubscriptionToggleHandler implements f.c.b_2 {
  private final LoginActivity activity;

  private SubscriptionToggleHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.b_2 create(LoginActivity activity) {
    return new SubscriptionToggleHandler(activity);
  }

  @Override
  public void call(Object value) {
    LoginActivity.access$1800(activity, (Boolean) value);
  }
}
