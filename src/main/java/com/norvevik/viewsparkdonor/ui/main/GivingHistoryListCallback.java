/*
 * Appends a fetched page of donations to the activity's list, re-sorts the whole list with
 * DonationDateComparator, and tells the adapter to redraw.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

final class GivingHistoryListCallback implements Action1 {
  private final GivingHistoryActivity activity;

  private GivingHistoryListCallback(GivingHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object history) {
    List list = (List) history;
    Log.w("give_history", "Got " + list.size() + " donations.");
    // An empty page clears hasMore; a non-empty page leaves the flag as it was.
    if (list.size() == 0) {
      activity.hasMore = false;
    }
    activity.donations.addAll(list);
    Log.w("give_history", "total: " + activity.donations.size() + " donations.");
    // Sorting after every append keeps rows from separate pages in one date order.
    Collections.sort(activity.donations, activity.new DonationDateComparator());
    activity.adapter.notifyDataSetChanged();
  }

  public static Action1 create(GivingHistoryActivity activity) {
    return new GivingHistoryListCallback(activity);
  }
}
