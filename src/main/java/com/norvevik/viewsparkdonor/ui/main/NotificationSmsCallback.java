/*
 * Copies an emitted Boolean into the SMS switch's checked state, and a null throws on unboxing. A
 * change fires smsChanged through the bound listener.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationSmsCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationSmsCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.smsSwitch.setChecked((Boolean) enabled);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationSmsCallback(activity);
  }
}
