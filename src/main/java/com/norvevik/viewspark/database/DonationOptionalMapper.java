package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class DonationOptionalMapper implements com.google.a.a.c_2<Donation, com.google.a.a.f_2<Donation>> {
    
    private final com.google.a.a.f_2<Donation> donationOptional;
    
    public static com.google.a.a.c_2<Donation, com.google.a.a.f_2<Donation>> of (com.google.a.a.f_2<Donation> donationOptional) {
        return new DonationOptionalMapper(donationOptional);
    }
    
    private DonationOptionalMapper (com.google.a.a.f_2<Donation> donationOptional){
        this.donationOptional = donationOptional;
    }
    
    @Override
    public com.google.a.a.f_2<Donation> apply(Donation input) {
        return FirebaseDataGateway.lambda$donationMatch$42(donationOptional, input);
    }
}
