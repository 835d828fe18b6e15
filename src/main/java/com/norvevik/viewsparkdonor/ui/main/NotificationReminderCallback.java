/*
 * Re-enables the SMS switch on any emission without reading the value; NotificationSmsCallback is
 * the one that sets its checked state.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationReminderCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationReminderCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.smsSwitch.setEnabled(true);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationReminderCallback(activity);
  }
}
