package com.norvevik.viewsparkdonor.ui.signup;

import com.norvevik.viewspark.database.models.Donor;

import f.c.b_2;

final class DonorUpdateCallback implements b_2 {
  private final CreateAccountFragment fragment;

  private final Donor donor;

  private DonorUpdateCallback(CreateAccountFragment fragment, Donor donor) {
    this.fragment = fragment;
    this.donor = donor;
  }

  public static b_2 create(CreateAccountFragment fragment, Donor donor) {
    return new DonorUpdateCallback(fragment, donor);
  }

  @Override
  public void call(Object updated) {
    if ((Boolean) updated) {
      fragment.donorRepository.setDonor(donor);
      fragment.registerDonor(donor);
    }
  }
}
