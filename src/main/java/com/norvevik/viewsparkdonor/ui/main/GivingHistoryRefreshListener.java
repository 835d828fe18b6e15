/*
 * Swipe-to-refresh handler. It empties the donation list, sets hasMore so paging is allowed again,
 * redraws the now empty list, and then starts a new load from a null starting point.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class GivingHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final GivingHistoryActivity activity;

  private GivingHistoryRefreshListener(GivingHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.donations.clear();
    activity.hasMore = true;
    activity.adapter.notifyDataSetChanged();
    activity.loadDonations((Long) null);
  }

  public static SwipeRefreshLayout.OnRefreshListener create(GivingHistoryActivity activity) {
    return new GivingHistoryRefreshListener(activity);
  }
}
