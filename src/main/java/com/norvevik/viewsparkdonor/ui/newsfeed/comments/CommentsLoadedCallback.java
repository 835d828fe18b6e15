package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.norvevik.viewspark.database.models.Comment;

import f.c.b_2;

import java.util.List;

final class CommentsLoadedCallback implements b_2 {
  private final NewsCommentsListFragment fragment;

  private CommentsLoadedCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static b_2 create(NewsCommentsListFragment fragment) {
    return new CommentsLoadedCallback(fragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void call(Object o) {
    NewsCommentsListFragment.onCommentsLoaded(fragment, (List<Comment>) o);
  }
}
