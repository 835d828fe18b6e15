/*
 * Butter Knife binding for the newsfeed screen. The constructor fills five view fields of the
 * fragment from the source view and wires clicks on the move-to-top view to moveToTop. unbind
 * nulls those fields and detaches the click listener through its own saved reference. A binding
 * can be unbound only once.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsfeedFragment_ViewBinding implements Unbinder {
  private NewsfeedFragment target;

  /**
   * Kept separately because unbind nulls target.moveToTop before the listener is removed.
   */
  private View moveToTopView;

  public NewsfeedFragment_ViewBinding(final NewsfeedFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.IdRes.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, AppResources.IdRes.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentView = Utils.findRequiredView(source, AppResources.IdRes.newsfeed_content, "field 'contentView'");
    view = Utils.findRequiredView(source, AppResources.IdRes.move_top_top, "field 'moveToTop' and method 'moveToTop'");
    target.moveToTop = view;
    moveToTopView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after another, so rapid taps
    // start one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moveToTop(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewsfeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.contentView = null;
    target.moveToTop = null;

    moveToTopView.setOnClickListener(null);
    moveToTopView = null;
  }
}
