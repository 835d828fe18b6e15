/*
 * Error handler for registerDonor's database write. It shows the sign_up_failed text in a long
 * snackbar anchored to the fragment's content view and logs the throwable under the fragment's
 * resourceName. FinishCallback still closes the activity afterwards, since it runs on either
 * outcome.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.support.design.widget.Snackbar;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.functions.Action1;

final class DonorUpdateErrorCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private DonorUpdateErrorCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CreateAccountFragment fragment) {
    return new DonorUpdateErrorCallback(fragment);
  }

  @Override
  public void call(Object throwable) {
    Snackbar.make(fragment.contentView, AppResources.RString.sign_up_failed, Snackbar.LENGTH_LONG).show();
    Logger.error(fragment.resourceName, (Throwable) throwable, "Failed to update donor data.");
  }
}
