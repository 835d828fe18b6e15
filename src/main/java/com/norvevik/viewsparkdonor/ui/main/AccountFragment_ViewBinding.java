/*
 * ButterKnife binding for AccountFragment. It looks up each required view in the inflated layout,
 * assigns the fragment's fields, and wires four click targets to the fragment's handlers. unbind
 * clears those fields and listeners exactly once.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AccountFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners. Two of them also
   * have no field in the fragment.
   */
  private View signInView;

  private View signOutView;

  private View notificationsView;

  private View givingHistoryView;

  /**
   * Each findRequiredView call fails immediately if the id is absent from source, so the layout
   * must contain every id used here.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    target.profileName = Utils.findRequiredViewAsType(source, AppResources.IdRes.profile_name, "field 'profileName'", TextView.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, AppResources.IdRes.profile_email, "field 'profileEmail'", TextView.class);
    target.profilePhone = Utils.findRequiredViewAsType(source, AppResources.IdRes.profile_phone, "field 'profilePhone'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, AppResources.IdRes.profile_image, "field 'profileImage'", ImageView.class);
    target.userInfo = Utils.findRequiredView(source, AppResources.IdRes.user_info, "field 'userInfo'");
    target.charityBanner = Utils.findRequiredViewAsType(source, AppResources.IdRes.charity_banner, "field 'charityBanner'", FrameLayout.class);
    target.donorOptions = Utils.findRequiredView(source, AppResources.IdRes.donor_options, "field 'donorOptions'");
    // The chained assignment stores the view both in the fragment field and locally, so the view
    // stays reachable for unbind after the fragment field is cleared.
    signInView = target.signIn = Utils.findRequiredView(source, AppResources.IdRes.sign_in, "field 'signIn' and method 'logIn'");
    // DebouncingOnClickListener filters rapid repeat taps before they reach the handler.
    signInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logIn(view);
      }
    });
    signOutView = target.signOut = Utils.findRequiredView(source, AppResources.IdRes.sign_out, "field 'signOut' and method 'logOut'");
    signOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logOut(view);
      }
    });
    // Giving history and notifications exist only as click targets, so the lookup message names
    // just the method.
    givingHistoryView = Utils.findRequiredView(source, AppResources.IdRes.giving_history, "method 'showGivingHistory'");
    givingHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showGivingHistory(view);
      }
    });
    notificationsView = Utils.findRequiredView(source, AppResources.IdRes.notifications, "method 'configureNotifications'");
    notificationsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.configureNotifications(view);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileName = null;
    target.profileEmail = null;
    target.profilePhone = null;
    target.profileImage = null;
    target.userInfo = null;
    target.charityBanner = null;
    target.donorOptions = null;
    target.signIn = null;
    target.signOut = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    signInView.setOnClickListener(null);
    signInView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    givingHistoryView.setOnClickListener(null);
    givingHistoryView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
  }
}
