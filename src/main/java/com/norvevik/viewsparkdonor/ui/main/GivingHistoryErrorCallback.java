/*
 * Shared, stateless error handler for loading donations: the single INSTANCE logs the Throwable
 * under the give_history tag and does nothing else.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.util.Log;

import rx.functions.Action1;

final class GivingHistoryErrorCallback implements Action1 {
  private static final GivingHistoryErrorCallback INSTANCE = new GivingHistoryErrorCallback();

  private GivingHistoryErrorCallback() {
  }

  @Override
  public void call(Object error) {
    Log.e("give_history", "Error fetching donations.", (Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
