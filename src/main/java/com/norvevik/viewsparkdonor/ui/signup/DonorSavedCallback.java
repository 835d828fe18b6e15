/*
 * Success handler for updating an already-authenticated donor. It saves the donor captured when
 * the request was built into donorRepository, ignores the emitted value, and finishes the hosting
 * activity.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Action1;

final class DonorSavedCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private final Donor donor;

  private DonorSavedCallback(CreateAccountFragment fragment, Donor donor) {
    this.fragment = fragment;
    this.donor = donor;
  }

  public static Action1 create(CreateAccountFragment fragment, Donor donor) {
    return new DonorSavedCallback(fragment, donor);
  }

  @Override
  public void call(Object callbackArg) {
    fragment.donorRepository.saveUserInfo(donor);
    fragment.getActivity().finish();
  }
}
