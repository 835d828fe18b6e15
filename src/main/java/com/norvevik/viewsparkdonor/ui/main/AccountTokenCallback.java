package com.norvevik.viewsparkdonor.ui.main;

import com.google.a.a.f_2;

import rx.functions.Action1;

final class AccountTokenCallback implements Action1 {
  private final AccountFragment fragment;

  private AccountTokenCallback(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    AccountFragment.onTokenLoaded(fragment, (f_2) result);
  }

  public static Action1 create(AccountFragment fragment) {
    return new AccountTokenCallback(fragment);
  }
}
