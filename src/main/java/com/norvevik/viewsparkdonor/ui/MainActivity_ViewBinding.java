/*
 * Connects MainActivity's view fields and click handlers to views found in a source view. The
 * constructor looks up each required view by id, casts it into the target's field, and attaches
 * debounced listeners that forward clicks to the activity's methods. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.norvevik.viewsparkdonor.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norvevik.viewsparkdonor.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it so a second unbind throws.
   */
  private MainActivity target;

  /**
   * Views with listeners are kept here so unbind can detach those listeners after releasing the
   * target.
   */
  private View signUpAppBarView;

  private View signUpView;

  private View dismissView;

  private View loginView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has a different type.
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.overlaySignUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.overlaySignUp, "field 'overlaySignUp'", RelativeLayout.class);
    target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.logo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    View view;
    // signUpAppBar is both a field and a click target. It is found once as a plain View, cast into
    // the field, and given a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.signUpAppBar, "field 'signUpAppBar' and method 'signUpClickedAppBar'");
    target.signUpAppBar = butterknife.internal.Utils.castView(view, R.id.signUpAppBar, "field 'signUpAppBar'", Button.class);
    signUpAppBarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled by a posted message, so a double tap runs the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signUpClickedAppBar(clickedView);
      }
    });
    // sign_up, dismiss and login are only click targets, so no field of the activity receives
    // them.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sign_up, "method 'signUpClicked'");
    signUpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signUpClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.dismiss, "method 'dismissClicked'");
    dismissView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismissClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.login, "method 'loginClicked'");
    loginView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading and clearing target first makes a repeated call fail before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.overlaySignUp = null;
    target.toolbarTitle = null;
    target.logo = null;
    target.signUpAppBar = null;

    signUpAppBarView.setOnClickListener(null);
    signUpAppBarView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
