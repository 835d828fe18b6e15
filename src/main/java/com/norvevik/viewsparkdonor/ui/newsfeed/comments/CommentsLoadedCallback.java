/*
 * Receives the item emitted by the comment query and passes it to onCommentsLoaded with the
 * captured fragment. It uses an unchecked cast to a List of Comment, so any other item type fails
 * with ClassCastException.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.norvevik.viewspark.database.models.Comment;

import rx.functions.Action1;

import java.util.List;

final class CommentsLoadedCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private CommentsLoadedCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NewsCommentsListFragment fragment) {
    return new CommentsLoadedCallback(fragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void call(Object o) {
    NewsCommentsListFragment.onCommentsLoaded(fragment, (List<Comment>) o);
  }
}
