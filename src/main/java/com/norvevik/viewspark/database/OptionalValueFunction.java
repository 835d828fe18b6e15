package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class OptionalValueFunction implements com.google.a.a.c_2<com.google.a.a.f_2<Donation>,Donation> {
    
    private static final OptionalValueFunction instance = new OptionalValueFunction();
    
    public static com.google.a.a.c_2<com.google.a.a.f_2<Donation>,Donation> getInstance(){
        return instance;
    }
    
    private OptionalValueFunction() {}
    
    @Override
    public Donation apply(com.google.a.a.f_2<Donation> input) {
        return FirebaseDataGateway.donationFromOptional(input);
    }
}
