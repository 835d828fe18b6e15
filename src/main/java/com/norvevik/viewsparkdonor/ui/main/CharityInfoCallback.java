package com.norvevik.viewsparkdonor.ui.main;

import com.google.a.a.f_2;

import rx.functions.Action1;

final class CharityInfoCallback implements Action1 {
  private final CharityInfoFragment fragment;

  private CharityInfoCallback(CharityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    CharityInfoFragment.onCharityInfoLoaded(fragment, (f_2) result);
  }

  public static Action1 create(CharityInfoFragment fragment) {
    return new CharityInfoCallback(fragment);
  }
}
