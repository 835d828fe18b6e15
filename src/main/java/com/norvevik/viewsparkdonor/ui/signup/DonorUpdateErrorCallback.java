package com.norvevik.viewsparkdonor.ui.signup;

import android.support.design.widget.Snackbar;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.util.Logger;

import f.c.b_2;

final class DonorUpdateErrorCallback implements b_2 {
  private final CreateAccountFragment fragment;

  private DonorUpdateErrorCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static b_2 create(CreateAccountFragment fragment) {
    return new DonorUpdateErrorCallback(fragment);
  }

  @Override
  public void call(Object throwable) {
    Snackbar.make(fragment.contentView, AppResources.RString.sign_up_failed, Snackbar.LENGTH_LONG).show();
    Logger.error(fragment.resourceName, (Throwable) throwable, "Failed to update donor data.");
  }
}
