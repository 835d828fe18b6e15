/*
 * Reacts to each emitted user by making the fragment reload its profile; the user value itself is
 * never read.
 */
package com.norvevik.viewsparkdonor.ui.main;

import com.google.firebase.auth.FirebaseUser;

import rx.functions.Action1;

final class AccountUserCallback implements Action1 {
  private final AccountFragment fragment;

  private AccountUserCallback(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object user) {
    fragment.loadProfile();
  }

  public static Action1 create(AccountFragment fragment) {
    return new AccountUserCallback(fragment);
  }
}
