/*
 * Delivers the donor lookup result, cast to Guava Optional, to onDonorLoaded with the captured
 * fragment and uid. An absent result switches the fragment to the login prompt, while a banned
 * donor loses the comment box.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.google.common.base.Optional;

import rx.functions.Action1;

final class UserDataCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private final String firebaseUid;

  private UserDataCallback(NewsCommentsListFragment fragment, String firebaseUid) {
    this.fragment = fragment;
    this.firebaseUid = firebaseUid;
  }

  public static Action1 create(NewsCommentsListFragment fragment,
      String firebaseUid) {
    return new UserDataCallback(fragment, firebaseUid);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onDonorLoaded(fragment, firebaseUid, (Optional) o);
  }
}
