/*
 * Passes a failed comment save to onCommentSaveError, cast to Throwable, together with the
 * fragment and the post id fixed at creation. The handler puts that id in its log message.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import rx.functions.Action1;

final class SaveErrorCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private final String postId;

  private SaveErrorCallback(NewsCommentsListFragment fragment, String postId) {
    this.fragment = fragment;
    this.postId = postId;
  }

  public static Action1 create(NewsCommentsListFragment fragment,
      String postId) {
    return new SaveErrorCallback(fragment, postId);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentSaveError(fragment, postId, (Throwable) o);
  }
}
