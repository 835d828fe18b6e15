/*
 * Builds a new Google sign-in intent from the shared client in GoogleSignInHelper. It connects the
 * client if needed and signs out first. Because blockingConnect and await block, it must run off
 * the main thread.
 */
package com.norvevik.viewsparkdonor.ui;

import java.util.concurrent.Callable;
import com.google.android.gms.auth.api.Auth;
import com.norvevik.viewsparkdonor.utils.GoogleSignInHelper;

final class AuthCheckCallable implements Callable {
  private static final AuthCheckCallable INSTANCE = new AuthCheckCallable();

  private AuthCheckCallable() {}

  public static Callable getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() throws Exception {
    if (!GoogleSignInHelper.googleApiClient.isConnected()) {
      GoogleSignInHelper.googleApiClient.blockingConnect();
    }
    // Signing out clears the last chosen account, so the returned intent asks the user to pick an
    // account again.
    Auth.GoogleSignInApi.signOut(GoogleSignInHelper.googleApiClient).await();
    return Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.googleApiClient);
  }
}
