/*
 * ButterKnife binding for CharityInfoFragment. It assigns four required views (title, content,
 * progress bar and container) from the layout, and unbind nulls them once.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class CharityInfoFragment_ViewBinding implements Unbinder {
  private CharityInfoFragment target;

  public CharityInfoFragment_ViewBinding(CharityInfoFragment target, View source) {
    this.target = target;

    // Fails right away if the layout lacks this id or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, AppResources.IdRes.about_us_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, AppResources.IdRes.about_us_content, "field 'content'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.progressbar, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, AppResources.IdRes.about_us_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CharityInfoFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.progressBar = null;
    target.container = null;
  }
}
