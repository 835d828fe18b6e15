/*
 * Keeps a donation only when it has the same id as the donation held in the optional, and
 * otherwise returns absent; an absent held value rejects every input.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class DonationOptionalMapper implements com.google.common.base.Function<Donation, com.google.common.base.Optional<Donation>> {
    
    private final com.google.common.base.Optional<Donation> donationOptional;
    
    public static com.google.common.base.Function<Donation, com.google.common.base.Optional<Donation>> of (com.google.common.base.Optional<Donation> donationOptional) {
        return new DonationOptionalMapper(donationOptional);
    }
    
    private DonationOptionalMapper (com.google.common.base.Optional<Donation> donationOptional){
        this.donationOptional = donationOptional;
    }
    
    @Override
    public com.google.common.base.Optional<Donation> apply(Donation input) {
        // Objects.equals also treats two null ids as equal; held id "7" with input id "7" gives
        // Optional.of(input), and input id "8" gives absent.
        return donationOptional.isPresent() && java.util.Objects.equals(donationOptional.get().getId(), input.getId()) ? com.google.common.base.Optional.of(input) : com.google.common.base.Optional.<Donation>absent();
    }
}
