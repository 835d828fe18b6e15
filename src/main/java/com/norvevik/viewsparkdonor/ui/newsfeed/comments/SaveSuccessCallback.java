/*
 * Hands the item emitted by a successful save, cast to Guava Optional, to onCommentSaved along
 * with the captured fragment and post id. The handler logs the id, clears the input box and
 * reloads the list.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import com.google.common.base.Optional;

import rx.functions.Action1;

final class SaveSuccessCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private final String postId;

  private SaveSuccessCallback(NewsCommentsListFragment fragment, String postId) {
    this.fragment = fragment;
    this.postId = postId;
  }

  public static Action1 create(NewsCommentsListFragment fragment,
      String postId) {
    return new SaveSuccessCallback(fragment, postId);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onCommentSaved(fragment, postId, (Optional) o);
  }
}
