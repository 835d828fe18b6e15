package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsCommentsListFragment_ViewBinding implements Unbinder {
  private NewsCommentsListFragment target;

  private View saveCommentView;

  private View loginLinkView;

  public NewsCommentsListFragment_ViewBinding(final NewsCommentsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentView = b_2.a(source, AppResources.IdRes.content_view, "field 'contentView'");
    target.postComments = b_2.a(source, AppResources.IdRes.post_comments, "field 'postComments'", TextView.class);
    target.commentBox = b_2.a(source, AppResources.IdRes.commentBox, "field 'commentBox'", EditText.class);
    target.userCommentBox = b_2.a(source, AppResources.IdRes.userCommentBox, "field 'userCommentBox'");
    target.loginBox = b_2.a(source, AppResources.IdRes.login_box, "field 'loginBox'");
    target.recyclerView = b_2.a(source, AppResources.IdRes.comments_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = b_2.a(source, AppResources.IdRes.progressbar, "field 'progressBar'", ProgressBar.class);
    view = b_2.a(source, AppResources.IdRes.save_comment, "method 'SaveComment'");
    saveCommentView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.SaveComment(v);
      }
    });
    view = b_2.a(source, AppResources.IdRes.login_link, "method 'loginClicked'");
    loginLinkView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.loginClicked(v);
      }
    });
  }

}
