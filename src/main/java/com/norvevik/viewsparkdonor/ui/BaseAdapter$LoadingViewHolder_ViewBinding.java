/*
 * Connects a BaseAdapter.LoadingViewHolder to its layout: the constructor finds the required
 * progress_bar view in source and stores it in the holder's progressBar field, and unbind sets
 * that field back to null.
 */
package com.norvevik.viewsparkdonor.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources.IdRes;

public class BaseAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.LoadingViewHolder target;

  public BaseAdapter$LoadingViewHolder_ViewBinding(BaseAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, IdRes.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseAdapter.LoadingViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
