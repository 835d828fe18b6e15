/*
 * Connects the fragment's view fields and its two click handlers to views in the inflated layout.
 * The constructor finds seven views by id and attaches debouncing listeners to save_comment and
 * login_link. unbind undoes this by nulling the fields, removing both listeners and dropping its
 * references, and it refuses to run twice.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsCommentsListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private NewsCommentsListFragment target;

  /**
   * Kept only so unbind can remove its listener, and likewise for loginLinkView.
   */
  private View saveCommentView;

  private View loginLinkView;

  /**
   * The anonymous listeners capture this final parameter, not the field. Nulling this.target in
   * unbind therefore does not detach them, which is why unbind removes the listeners explicitly.
   */
  public NewsCommentsListFragment_ViewBinding(final NewsCommentsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, AppResources.IdRes.content_view, "field 'contentView'");
    target.postComments = Utils.findRequiredViewAsType(source, AppResources.IdRes.post_comments, "field 'postComments'", TextView.class);
    target.commentBox = Utils.findRequiredViewAsType(source, AppResources.IdRes.commentBox, "field 'commentBox'", EditText.class);
    target.userCommentBox = Utils.findRequiredView(source, AppResources.IdRes.userCommentBox, "field 'userCommentBox'");
    target.loginBox = Utils.findRequiredView(source, AppResources.IdRes.login_box, "field 'loginBox'");
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.IdRes.comments_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, AppResources.IdRes.save_comment, "method 'saveCommentClicked'");
    saveCommentView = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap on save calls
    // saveCommentClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCommentClicked(v);
      }
    });
    view = Utils.findRequiredView(source, AppResources.IdRes.login_link, "method 'loginClicked'");
    loginLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsCommentsListFragment target = this.target;
    // A second unbind fails here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.postComments = null;
    target.commentBox = null;
    target.userCommentBox = null;
    target.loginBox = null;
    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    saveCommentView.setOnClickListener(null);
    saveCommentView = null;
    loginLinkView.setOnClickListener(null);
    loginLinkView = null;
  }
}
