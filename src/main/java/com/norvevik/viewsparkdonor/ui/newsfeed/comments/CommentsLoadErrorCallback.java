/*
 * Adapts the error signal of the comment-load subscription to
 * NewsCommentsListFragment.onCommentsLoadError, casting it to Throwable and passing the fragment
 * captured at creation.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import rx.functions.Action1;

final class CommentsLoadErrorCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private CommentsLoadErrorCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NewsCommentsListFragment fragment) {
    return new CommentsLoadErrorCallback(fragment);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentsLoadError(fragment, (Throwable) o);
  }
}
