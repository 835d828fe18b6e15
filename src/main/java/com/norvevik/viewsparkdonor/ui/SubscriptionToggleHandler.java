/*
 * Routes LoginActivity after a sign-in check emits a Boolean. True sends the user to account
 * creation, marked as already authenticated. False removes the anonymous push topic and opens
 * MainActivity unless skipMain was set. Both branches finish the login screen.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;
import android.util.Log;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewsparkdonor.AppResources;

final class SubscriptionToggleHandler implements rx.functions.Action1 {
  private final LoginActivity activity;

  private SubscriptionToggleHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoginActivity activity) {
    return new SubscriptionToggleHandler(activity);
  }

  @Override
  public void call(Object value) {
    if ((Boolean) value) {
      Log.d("login", "Will show signup screen.");
      Intent intent = new Intent(activity, CreateAccountActivity.class);
      intent.putExtra("already-authenticated", true);
      activity.startActivity(intent);
      activity.finish();
    } else {
      // skipMain is true when MainActivity launched login for a result, so that instance is
      // already waiting underneath.
      boolean skipMain = activity.getIntent().getBooleanExtra("skipMain", false);
      String topic = "anonymous~" + activity.getString(AppResources.RString.charity_id);
      FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
      if (!skipMain) {
        activity.startActivity(new Intent(activity, MainActivity.class));
      }
      activity.finish();
    }
  }
}
