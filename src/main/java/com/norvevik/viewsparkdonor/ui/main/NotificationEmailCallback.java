/*
 * Copies an emitted Boolean into the email switch's checked state, and a null throws on unboxing.
 * A change fires the listener from the view binding, which calls emailChanged.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationEmailCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationEmailCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.emailSwitch.setChecked((Boolean) enabled);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationEmailCallback(activity);
  }
}
