/*
 * Copies an emitted Boolean into the push switch's checked state, and a null throws on unboxing. A
 * change fires pushChanged through the view binding's listener.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationPushCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationPushCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.pushSwitch.setChecked((Boolean) enabled);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationPushCallback(activity);
  }
}
