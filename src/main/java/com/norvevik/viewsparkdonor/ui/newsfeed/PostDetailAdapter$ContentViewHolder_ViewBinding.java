/*
 * ButterKnife Unbinder that looks up a ContentViewHolder's title, date and body text, plus its
 * comments and raised containers, in the item view, and sets those fields to null on unbind.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.R;

public class PostDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private PostDetailAdapter.ContentViewHolder target;

  public PostDetailAdapter$ContentViewHolder_ViewBinding(PostDetailAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.detailPostTitle = Utils.findRequiredViewAsType(source, R.id.detail_post_title, "field 'detailPostTitle'", TextView.class);
    target.detailPostDate = Utils.findRequiredViewAsType(source, R.id.detail_post_date, "field 'detailPostDate'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'postContent'", TextView.class);
    // The two containers are bound as plain Views, so no type check is made on them, unlike the
    // three TextViews above.
    target.commentsContainer = Utils.findRequiredView(source, R.id.comments_container, "field 'commentsContainer'");
    target.raisedContainer = Utils.findRequiredView(source, R.id.detail_raised, "field 'raisedContainer'");
  }

  @CallSuper
  @Override
  public void unbind() {
    PostDetailAdapter.ContentViewHolder target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPostTitle = null;
    target.detailPostDate = null;
    target.postContent = null;
    target.commentsContainer = null;
    target.raisedContainer = null;
  }
}
