package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class ValidDonationPredicate implements com.google.a.a.j<com.google.a.a.f_2<Donation>> {
    
    private static final ValidDonationPredicate instance = new ValidDonationPredicate();
    
    public static com.google.a.a.j<com.google.a.a.f_2<Donation>> getInstance(){
        return instance;
    }
    
    private ValidDonationPredicate(){}
    
    @Override
    public boolean a(com.google.a.a.f_2<Donation> input) {
        return FirebaseDataGateway.lambda$streamDonation$37(input);
    }
}
