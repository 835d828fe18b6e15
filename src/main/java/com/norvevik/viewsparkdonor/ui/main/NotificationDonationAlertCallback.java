/*
 * Re-enables the email switch on any emission and ignores the emitted value;
 * NotificationEmailCallback is the one that sets its checked state.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action1;

final class NotificationDonationAlertCallback implements Action1 {
  private final NotificationPreferenceActivity activity;

  private NotificationDonationAlertCallback(NotificationPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.emailSwitch.setEnabled(true);
  }

  public static Action1 create(NotificationPreferenceActivity activity) {
    return new NotificationDonationAlertCallback(activity);
  }
}
