package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class DonationIdPredicate implements com.google.a.a.j<Donation> {
    
    private final Long donationId;
    
    public static com.google.a.a.j<Donation> of (Long donationId) {
        return new DonationIdPredicate(donationId);
    }
    private DonationIdPredicate(Long donationId){
        this.donationId = donationId;
    }
    @Override
    public boolean a(Donation input) {
        return FirebaseDataGateway.lambda$streamDonation$48(donationId, input);
    }
}
