/*
 * Applies one emitted Boolean to the enabled state of both the push and email switches, so false
 * disables both. The SMS switch is left alone.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationUpdateCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationUpdateCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.pushSwitch.setEnabled((Boolean) enabled);
    activity.emailSwitch.setEnabled((Boolean) enabled);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationUpdateCallback(activity);
  }
}
