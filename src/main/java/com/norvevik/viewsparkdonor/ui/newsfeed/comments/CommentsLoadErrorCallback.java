package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import f.c.b_2;

final class CommentsLoadErrorCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private CommentsLoadErrorCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static b_2 create(NewsCommentsListFragment fragment) {
    return new CommentsLoadErrorCallback(fragment);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentsLoadError(fragment, (Throwable) o);
  }
}
