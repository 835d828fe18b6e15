/*
 * Binds CreateAccountActivity's toolbar field to the required toolbar view in source and clears it
 * on unbind. unbind may run once; a second call throws IllegalStateException.
 */
package com.norvevik.viewsparkdonor.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources.IdRes;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  public CreateAccountActivity_ViewBinding(CreateAccountActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, IdRes.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
