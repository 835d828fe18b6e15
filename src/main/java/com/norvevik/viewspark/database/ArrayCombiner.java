package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class ArrayCombiner implements f.c.h<Donation> {
    private static final ArrayCombiner instance = new ArrayCombiner();
    public static f.c.h<Donation> getInstance(){
        return instance;
    }
    
    private ArrayCombiner() {}
    
    @Override
    public Donation a(Object... args) {
        return FirebaseDataGateway.donationFromArray(args);
    }
}
