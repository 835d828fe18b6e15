/*
 * Ignores the emitted value. It saves a donor built from the currently signed-in user through
 * LoginActivity, then logs success with the activity's layout name as tag.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.Logger;

final class BooleanStateHandler implements rx.functions.Action1 {
  private final LoginActivity activity;

  private BooleanStateHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoginActivity activity) {
    return new BooleanStateHandler(activity);
  }

  @Override
  public void call(Object value) {
    activity.saveDonor(activity.createDonorFromUser(activity.auth.getCurrentUser()));
    Logger.debug(activity.layoutName, "signInWithCredential:success");
  }
}
