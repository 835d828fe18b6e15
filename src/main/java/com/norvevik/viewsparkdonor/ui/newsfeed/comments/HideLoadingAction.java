package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import f.c.a_2;

final class HideLoadingAction implements a_2 {
  private final NewsCommentsListFragment fragment;

  private HideLoadingAction(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static a_2 create(NewsCommentsListFragment fragment) {
    return new HideLoadingAction(fragment);
  }

  @Override
  public void a() {
    NewsCommentsListFragment.onCommentsLoadFinished(fragment);
  }
}
