/*
 * Launches the emitted Intent from LoginActivity with request code 1. Its result comes back to
 * that activity's onActivityResult under that code.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;

final class IntentHandler implements rx.functions.Action1 {
  private final LoginActivity activity;

  private IntentHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoginActivity activity) {
    return new IntentHandler(activity);
  }

  @Override
  public void call(Object intent) {
    activity.startActivityForResult((Intent) intent, 1);
  }
}
