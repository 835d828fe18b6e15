/*
 * Hands a failed donor lookup, cast to Throwable, to onDonorLoadError for the captured fragment.
 * That handler only logs it and leaves the comment box as it was.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import rx.functions.Action1;

final class UserErrorCallback implements Action1 {
  private final NewsCommentsListFragment fragment;

  private UserErrorCallback(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NewsCommentsListFragment fragment) {
    return new UserErrorCallback(fragment);
  }

  @Override
  public void call(Object o) {
    NewsCommentsListFragment.onDonorLoadError(fragment, (Throwable) o);
  }
}
