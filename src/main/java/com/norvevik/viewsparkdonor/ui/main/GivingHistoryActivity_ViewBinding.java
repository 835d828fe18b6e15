/*
 * ButterKnife binding for GivingHistoryActivity. It assigns the toolbar, swipe-refresh layout and
 * RecyclerView from the activity layout, and unbind nulls them once.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class GivingHistoryActivity_ViewBinding implements Unbinder {
  private GivingHistoryActivity target;

  public GivingHistoryActivity_ViewBinding(GivingHistoryActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing id or wrong view class fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, AppResources.IdRes.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.IdRes.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GivingHistoryActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
