/*
 * RxJava error handler for a profile lookup: it logs the failure under the fragment's resourceName
 * with the signed-in user's uid, and changes nothing on screen.
 */
package com.norvevik.viewsparkdonor.ui.main;

import com.google.firebase.auth.FirebaseUser;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.functions.Action1;

final class AccountErrorCallback implements Action1 {
  private final AccountFragment fragment;

  private final FirebaseUser user;

  private AccountErrorCallback(AccountFragment fragment, FirebaseUser user) {
    this.fragment = fragment;
    this.user = user;
  }

  @Override
  public void call(Object error) {
    // The error is cast to Throwable, so a value of any other type throws ClassCastException here.
    Logger.error(fragment.resourceName, (Throwable) error, "Retrieving User Profile for %s", user.getUid());
  }

  public static Action1 create(AccountFragment fragment, FirebaseUser user) {
    return new AccountErrorCallback(fragment, user);
  }
}
