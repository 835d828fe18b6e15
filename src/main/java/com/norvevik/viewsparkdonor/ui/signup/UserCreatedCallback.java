/*
 * Success handler for registerDonor's database write. It shows the user_created snackbar,
 * registers the push token through PushInstanceIdService with the fragment's repository and
 * database, and logs a debug line. Finishing the activity is left to FinishCallback, which runs
 * when the write terminates.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.support.design.widget.Snackbar;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.functions.Action1;

final class UserCreatedCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private UserCreatedCallback(CreateAccountFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CreateAccountFragment fragment) {
    return new UserCreatedCallback(fragment);
  }

  @Override
  public void call(Object response) {
    Snackbar.make(fragment.contentView, AppResources.RString.user_created, Snackbar.LENGTH_LONG).show();
    PushInstanceIdService.registerToken(fragment.donorRepository, fragment.database);
    Logger.debug(fragment.resourceName, "Donor data updated.");
  }
}
