package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import f.c.b_2;

final class UserErrorCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private UserErrorCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static b_2 create(NewsCommentsListFragment fragment) {
    return new UserErrorCallback(fragment);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onDonorLoadError(fragment, (Throwable) o);
  }
}
