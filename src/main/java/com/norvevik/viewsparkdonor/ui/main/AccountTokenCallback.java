/*
 * Fills the account screen from an Optional Donor result. When a donor is present, it switches the
 * fragment to the signed-in state, copies name, email and a formatted phone number into its text
 * views, and asks mediaRenderer to draw the profile image. An absent result leaves the view
 * untouched.
 */
package com.norvevik.viewsparkdonor.ui.main;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Action1;

final class AccountTokenCallback implements Action1 {
  private final AccountFragment fragment;

  private AccountTokenCallback(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    if (((Optional) result).isPresent()) {
      Donor donor = (Donor) ((Optional) result).get();
      fragment.showSignedIn(true);
      if (!Strings.isNullOrEmpty(donor.getName())) {
        fragment.profileName.setText(donor.getName());
      }
      if (!Strings.isNullOrEmpty(donor.getEmail())) {
        fragment.profileEmail.setText(donor.getEmail());
      }
      if (donor.getPhoneNumber() != null) {
        // Removes every "I" and every "+1". For example, "+15551234567" becomes "5551234567",
        // which the next step shows as "(555)-123-4567".
        String phone = donor.getPhoneNumber().replace("I", "").replace("+1", "");
        // Only digits of length 10 or more without a "(" are reformatted; shorter or already
        // bracketed numbers are shown as they are.
        String formatted = !phone.contains("(") && phone.length() >= 10
                ? "(" + phone.substring(0, 3) + ")-" + phone.substring(3, 6) + "-" + phone.substring(6)
                : phone;
        fragment.profilePhone.setText(formatted);
      }
      fragment.mediaRenderer.display(donor, fragment.profileImage);
    }
  }

  public static Action1 create(AccountFragment fragment) {
    return new AccountTokenCallback(fragment);
  }
}
