/*
 * Success handler for the new-account signup request. Only when the emitted value is Boolean true
 * does it save the donor locally and pass it to registerDonor for the database write; false leads
 * to neither step.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Action1;

final class DonorUpdateCallback implements Action1 {
  private final CreateAccountFragment fragment;

  private final Donor donor;

  private DonorUpdateCallback(CreateAccountFragment fragment, Donor donor) {
    this.fragment = fragment;
    this.donor = donor;
  }

  public static Action1 create(CreateAccountFragment fragment, Donor donor) {
    return new DonorUpdateCallback(fragment, donor);
  }

  @Override
  public void call(Object updated) {
    if ((Boolean) updated) {
      fragment.donorRepository.saveUserInfo(donor);
      fragment.registerDonor(donor);
    }
  }
}
