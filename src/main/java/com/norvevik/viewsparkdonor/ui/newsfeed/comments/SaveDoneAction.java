package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import f.c.a_2;

final class SaveDoneAction implements a_2 {
  private final NewsCommentsListFragment fragment;

  private SaveDoneAction(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static a_2 create(NewsCommentsListFragment fragment) {
    return new SaveDoneAction(fragment);
  }

  @Override
  public void a() {
    NewsCommentsListFragment.onCommentSaveFinished(fragment);
  }
}
