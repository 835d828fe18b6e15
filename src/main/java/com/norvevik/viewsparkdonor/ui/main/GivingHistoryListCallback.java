package com.norvevik.viewsparkdonor.ui.main;

import java.util.List;

import rx.functions.Action1;

final class GivingHistoryListCallback implements Action1 {
  private final GivingHistoryActivity activity;

  private GivingHistoryListCallback(GivingHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object history) {
    GivingHistoryActivity.onHistoryLoaded(activity, (List) history);
  }

  public static Action1 create(GivingHistoryActivity activity) {
    return new GivingHistoryListCallback(activity);
  }
}
