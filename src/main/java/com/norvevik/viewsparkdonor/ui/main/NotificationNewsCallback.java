/*
 * Re-enables the push switch on any emission without reading the value; NotificationPushCallback
 * is the one that sets its checked state.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationNewsCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationNewsCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.pushSwitch.setEnabled(true);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationNewsCallback(activity);
  }
}
