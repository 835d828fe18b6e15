/*
 * Butter Knife binding for the notification settings screen. The constructor looks up the toolbar
 * and the push, email and SMS switches in the source view and stores them in the activity's
 * fields. It also routes each switch's checked change to its matching handler method. It keeps its
 * own references to the three switches, so unbind can detach their listeners after the activity's
 * fields are nulled. A binding can be unbound only once.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class NotificationPreferenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second call is detected.
   */
  private NotificationPreferenceActivity target;

  private View pushSwitchView;

  private View emailSwitchView;

  private View smsSwitchView;

  public NotificationPreferenceActivity_ViewBinding(final NotificationPreferenceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails if the id is missing from the layout, and this description names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, AppResources.IdRes.push_switch, "field 'pushSwitch' and method 'pushChanged'");
    target.pushSwitch = Utils.castView(view, AppResources.IdRes.push_switch, "field 'pushSwitch'", Switch.class);
    pushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.pushChanged();
      }
    });
    view = Utils.findRequiredView(source, AppResources.IdRes.email_switch, "field 'emailSwitch' and method 'emailChanged'");
    target.emailSwitch = Utils.castView(view, AppResources.IdRes.email_switch, "field 'emailSwitch'", Switch.class);
    emailSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.emailChanged();
      }
    });
    view = Utils.findRequiredView(source, AppResources.IdRes.sms_switch, "field 'smsSwitch' and method 'smsChanged'");
    target.smsSwitch = Utils.castView(view, AppResources.IdRes.sms_switch, "field 'smsSwitch'", Switch.class);
    smsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.smsChanged();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationPreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.pushSwitch = null;
    target.emailSwitch = null;
    target.smsSwitch = null;

    ((CompoundButton) pushSwitchView).setOnCheckedChangeListener(null);
    pushSwitchView = null;
    ((CompoundButton) emailSwitchView).setOnCheckedChangeListener(null);
    emailSwitchView = null;
    ((CompoundButton) smsSwitchView).setOnCheckedChangeListener(null);
    smsSwitchView = null;
  }
}
