/*
 * Matches donations whose string id equals the decimal text of the held numeric id.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class DonationIdPredicate implements com.google.common.base.Predicate<Donation> {
    
    private final Long donationId;
    
    public static com.google.common.base.Predicate<Donation> of (Long donationId) {
        return new DonationIdPredicate(donationId);
    }
    private DonationIdPredicate(Long donationId){
        this.donationId = donationId;
    }
    @Override
    public boolean apply(Donation input) {
        // The number is turned into text and compared with the donation's id, so 42L matches the
        // id "42".
        return String.valueOf(donationId).equals(input.getId());
    }
}
