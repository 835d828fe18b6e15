package com.norvevik.viewsparkdonor.util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.ui.BaseActivity;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

public interface AppComponent {
  void injectMainActivity(BaseActivity mainActivity);

  void injectSettingsActivity(BaseFragment settingsActivity);

  void injectPushService(PushInstanceIdService pushService);

  FirebaseAnalytics getAnalytics();
}
