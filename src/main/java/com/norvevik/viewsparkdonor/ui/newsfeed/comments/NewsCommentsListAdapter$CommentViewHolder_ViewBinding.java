package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsCommentsListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private NewsCommentsListAdapter.CommentViewHolder target;

  public NewsCommentsListAdapter$CommentViewHolder_ViewBinding(NewsCommentsListAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.commentContent = b_2.a(source, AppResources.IdRes.post_comment_content, "field 'commentContent'", TextView.class);
    target.authorAvatar = b_2.a(source, AppResources.IdRes.post_comment_author_avatar, "field 'authorAvatar'", ImageView.class);
  }

}
