package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.google.a.a.f_2;

import f.c.b_2;

final class SaveSuccessCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private final String postId;

  private SaveSuccessCallback(NewsCommentsListFragment fragment, String postId) {
    this.fragment = fragment;
    this.postId = postId;
  }

  public static b_2 create(NewsCommentsListFragment fragment,
      String postId) {
    return new SaveSuccessCallback(fragment, postId);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentSaved(fragment, postId, (f_2) o);
  }
}
