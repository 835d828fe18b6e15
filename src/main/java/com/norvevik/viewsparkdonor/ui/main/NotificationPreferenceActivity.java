package com.norvevik.viewsparkdonor.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseActivity;

public class NotificationPreferenceActivity extends BaseActivity{

    @BindView Toolbar toolbar;
    @BindView Switch pushSwitch;
    @BindView Switch emailSwitch;
    @BindView Switch smsSwitch;
    private f.m preferenceSubscription;
    private f.m pushSubscription;
    private f.m emailSubscription;
    private f.m smsSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(AppResources.LayoutRes.activity_notification_preference);
        setSupportActionBar(toolbar);
        setTitle("Notifications");
    }

    @Override
    protected void onStart() {
        super.onStart();
        preferenceSubscription = database.getPreferencesEnabled().a(enabled -> {
            pushSwitch.setEnabled(enabled);
            emailSwitch.setEnabled(enabled);
        });
        pushSubscription = database.getNotificationPreference("push").a(checked -> pushSwitch.setChecked(checked));
        emailSubscription = database.getNotificationPreference("email").a(checked -> emailSwitch.setChecked(checked));
        smsSubscription = database.getNotificationPreference("sms").a(checked -> smsSwitch.setChecked(checked));
    }

    @Override
    protected void onStop() {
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

    @OnCheckedChanged void pushChanged() {
        pushSwitch.setEnabled(false);
        final String topic = "general~" + getString(AppResources.StringRes.charity_id);
        if(pushSwitch.isChecked()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        database.setNotificationPreference("push", pushSwitch.isChecked()).a(saved -> pushSwitch.setEnabled(true));
    }

    @OnCheckedChanged void emailChanged() {
        emailSwitch.setEnabled(false);
        database.setNotificationPreference("email", emailSwitch.isChecked()).a(saved -> emailSwitch.setEnabled(true));
    }

    @OnCheckedChanged void smsChanged() {
        smsSwitch.setEnabled(false);
        database.setNotificationPreference("sms", smsSwitch.isChecked()).a(saved -> smsSwitch.setEnabled(true));
    }
}
