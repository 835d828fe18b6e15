/*
 * No-argument action that stops the swipe-refresh spinner and clears the activity's isLoading
 * flag, so a later load may start.
 */
package com.norvevik.viewsparkdonor.ui.main;

import rx.functions.Action0;

final class GivingHistoryRetryAction implements Action0 {
  private final GivingHistoryActivity activity;

  private GivingHistoryRetryAction(GivingHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.isLoading = false;
  }

  public static Action0 create(GivingHistoryActivity activity) {
    return new GivingHistoryRetryAction(activity);
  }
}
