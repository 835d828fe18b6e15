/*
 * Used with doAfterTerminate on the comment save, so it runs after success or failure and has the
 * captured fragment hide its progress bar.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import rx.functions.Action0;

final class SaveDoneAction implements Action0 {
  private final NewsCommentsListFragment fragment;

  private SaveDoneAction(NewsCommentsListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(NewsCommentsListFragment fragment) {
    return new SaveDoneAction(fragment);
  }

  @Override
  public void call() {
    NewsCommentsListFragment.onCommentSaveFinished(fragment);
  }
}
