/*
 * Used with doAfterTerminate on the comment load, so it runs after success or error and has the
 * captured fragment hide its progress bar.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
  private final NewsCommentsListFragment fragment;

  private HideLoadingAction(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(NewsCommentsListFragment fragment) {
    return new HideLoadingAction(fragment);
  }

  @Override
  public void call() {
    NewsCommentsListFragment.onCommentsLoadFinished(fragment);
  }
}
