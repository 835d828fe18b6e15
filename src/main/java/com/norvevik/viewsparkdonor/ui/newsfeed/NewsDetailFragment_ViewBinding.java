/*
 * Butter Knife binding that sets the fragment's recyclerView from the source view and nulls it
 * again on unbind. A second unbind throws, because target is cleared first.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view found there is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.IdRes.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
