/*
 * Finds the comment text view and the author avatar in a list row and assigns them to the holder's
 * fields, with a required check on each id and type. unbind nulls those fields and its own target,
 * so a second unbind throws IllegalStateException.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsCommentsListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private NewsCommentsListAdapter.CommentViewHolder target;

  public NewsCommentsListAdapter$CommentViewHolder_ViewBinding(NewsCommentsListAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.commentContent = Utils.findRequiredViewAsType(source, AppResources.IdRes.post_comment_content, "field 'commentContent'", TextView.class);
    target.authorAvatar = Utils.findRequiredViewAsType(source, AppResources.IdRes.post_comment_author_avatar, "field 'authorAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsCommentsListAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContent = null;
    target.authorAvatar = null;
  }
}
