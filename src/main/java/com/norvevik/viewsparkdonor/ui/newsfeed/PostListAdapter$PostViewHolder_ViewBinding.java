/*
 * ButterKnife Unbinder for a post list row. It binds the title, image, date, likes, shares and
 * image container fields of a PostViewHolder. It routes clicks on the likes, shares, full_post and
 * donate views to likeClicked, share, postClicked and donateClicked. Each clicked view is also
 * kept here so that unbind can detach its listener after clearing the holder's fields, and a
 * second unbind throws.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.R;

public class PostListAdapter$PostViewHolder_ViewBinding implements Unbinder {
  private PostListAdapter.PostViewHolder target;

  /**
   * These are kept only for unbind, which uses them to remove the four click listeners; donateView
   * has no matching holder field.
   */
  private View likesView;

  private View sharesView;

  private View imageContainerView;

  private View donateView;

  public PostListAdapter$PostViewHolder_ViewBinding(final PostListAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if its id is missing from the row
    // layout or the view has a different type.
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'postDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likes, "field 'likes' and method 'likeClicked'");
    target.likes = Utils.castView(view, R.id.likes, "field 'likes'", TextView.class);
    likesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shares, "field 'shares' and method 'share'");
    target.shares = Utils.castView(view, R.id.shares, "field 'shares'", TextView.class);
    sharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    // The full_post view is stored as imageContainer, and clicks on it go to postClicked.
    view = Utils.findRequiredView(source, R.id.full_post, "field 'imageContainer' and method 'postClicked'");
    target.imageContainer = Utils.castView(view, R.id.full_post, "field 'imageContainer'", FrameLayout.class);
    imageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate, "method 'donateClicked'");
    donateView = view;
    // Debounced, so a second tap that lands before the first has been handled and the listener
    // re-enabled does not call donateClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.donateClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PostListAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postTitle = null;
    target.postImage = null;
    target.postDate = null;
    target.likes = null;
    target.shares = null;
    target.imageContainer = null;

    // Once the fields are cleared, the listeners come off too, so no later click reaches the
    // released holder.
    likesView.setOnClickListener(null);
    likesView = null;
    sharesView.setOnClickListener(null);
    sharesView = null;
    imageContainerView.setOnClickListener(null);
    imageContainerView = null;
    donateView.setOnClickListener(null);
    donateView = null;
  }
}
