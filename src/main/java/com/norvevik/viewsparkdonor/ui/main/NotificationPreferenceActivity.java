/*
 * Mirrors the donor's push, email and SMS notification settings into three switches and writes
 * changes back. While started, it observes the database connection and each setting. Each switch's
 * checked state follows its stored value. Toggling a switch disables it until the write finishes.
 * For push, it also subscribes or unsubscribes the device to a messaging topic for the charity.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseActivity;
import com.norvevik.viewsparkdonor.util.Logger;

public class NotificationPreferenceActivity extends BaseActivity{

    @BindView(AppResources.IdRes.toolbar) Toolbar toolbar;
    @BindView(AppResources.IdRes.push_switch) Switch pushSwitch;
    @BindView(AppResources.IdRes.email_switch) Switch emailSwitch;
    @BindView(AppResources.IdRes.sms_switch) Switch smsSwitch;
    /**
     * Opened in onStart and released and nulled in onStop, so each start opens a fresh set.
     */
    private rx.Subscription preferenceSubscription;
    private rx.Subscription pushSubscription;
    private rx.Subscription emailSubscription;
    private rx.Subscription smsSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(AppResources.LayoutRes.activity_notification_preference);
        setSupportActionBar(toolbar);
        setTitle("Notifications");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connection state enables or disables only the push and email switches; the SMS switch is
        // not tied to it.
        preferenceSubscription = database.observeConnection().subscribe(enabled -> {
            pushSwitch.setEnabled(enabled);
            emailSwitch.setEnabled(enabled);
        }, error -> Logger.error(layoutName, error, "observing the connection"));
        // On Android, setChecked fires the bound @OnCheckedChanged handler when the state actually
        // changes, so applying a stored value also runs the matching write handler below.
        pushSubscription = database.observeNotificationSetting("push").subscribe(checked -> pushSwitch.setChecked(checked),
                error -> Logger.error(layoutName, error, "reading the push setting"));
        emailSubscription = database.observeNotificationSetting("email").subscribe(checked -> emailSwitch.setChecked(checked),
                error -> Logger.error(layoutName, error, "reading the email setting"));
        smsSubscription = database.observeNotificationSetting("sms").subscribe(checked -> smsSwitch.setChecked(checked),
                error -> Logger.error(layoutName, error, "reading the sms setting"));
    }

    @Override
    protected void onStop() {
        // Null checks allow onStop to run even if onStart did not assign every subscription.
        if(preferenceSubscription != null) {
            preferenceSubscription.unsubscribe();
        }
        if(pushSubscription != null) {
            pushSubscription.unsubscribe();
        }
        if(emailSubscription != null) {
            emailSubscription.unsubscribe();
        }
        if(smsSubscription != null) {
            smsSubscription.unsubscribe();
        }
        preferenceSubscription = null;
        pushSubscription = null;
        emailSubscription = null;
        smsSubscription = null;
        super.onStop();
    }

    /**
     * The switch stays disabled until the setting write succeeds or fails, which blocks
     * overlapping toggles. The topic is "general~" followed by the charity_id string resource. The
     * write's subscription is not stored, so onStop does not cancel it.
     */
    @OnCheckedChanged void pushChanged() {
        pushSwitch.setEnabled(false);
        final String topic = "general~" + getString(AppResources.StringRes.charity_id);
        if(pushSwitch.isChecked()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        database.setNotificationSetting("push", pushSwitch.isChecked()).subscribe(saved -> pushSwitch.setEnabled(true), error -> pushSwitch.setEnabled(true));
    }

    /**
     * Same disable-until-saved pattern as push, without any topic change.
     */
    @OnCheckedChanged void emailChanged() {
        emailSwitch.setEnabled(false);
        database.setNotificationSetting("email", emailSwitch.isChecked()).subscribe(saved -> emailSwitch.setEnabled(true), error -> emailSwitch.setEnabled(true));
    }

    /**
     * Same as email, for the "sms" setting.
     */
    @OnCheckedChanged void smsChanged() {
        smsSwitch.setEnabled(false);
        database.setNotificationSetting("sms", smsSwitch.isChecked()).subscribe(saved -> smsSwitch.setEnabled(true), error -> smsSwitch.setEnabled(true));
    }
}
