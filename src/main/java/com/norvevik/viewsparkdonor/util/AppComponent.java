package com.norvevik.viewsparkdonor.util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.ui.BaseActivity;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

/**
 * The inject methods fill the injected fields of objects the framework creates; getAnalytics hands
 * the component's FirebaseAnalytics to code that is not injected.
 */
public interface AppComponent {
  void injectBaseActivity(BaseActivity activity);

  void injectBaseFragment(BaseFragment fragment);

  void injectPushService(PushInstanceIdService pushService);

  FirebaseAnalytics getAnalytics();
}
