package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.google.a.a.f_2;

import f.c.b_2;

final class UserDataCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private final String firebaseUid;

  private UserDataCallback(NewsCommentsListFragment fragment, String firebaseUid) {
    this.fragment = fragment;
    this.firebaseUid = firebaseUid;
  }

  public static b_2 create(NewsCommentsListFragment fragment,
      String firebaseUid) {
    return new UserDataCallback(fragment, firebaseUid);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onDonorLoaded(fragment, firebaseUid, (f_2) o);
  }
}
