package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;

final class IntentHandler implements f.c.b_2 {
  private final LoginActivity activity;

  private IntentHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.b_2 create(LoginActivity activity) {
    return new IntentHandler(activity);
  }

  @Override
  public void call(Object intent) {
    LoginActivity.access$2000(activity, (Intent) intent);
  }
}
