package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import f.c.b_2;

final class SaveErrorCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private final String postId;

  private SaveErrorCallback(NewsCommentsListFragment fragment, String postId) {
    this.fragment = fragment;
    this.postId = postId;
  }

  public static b_2 create(NewsCommentsListFragment fragment,
      String postId) {
    return new SaveErrorCallback(fragment, postId);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentSaveError(fragment, postId, (Throwable) o);
  }
}
