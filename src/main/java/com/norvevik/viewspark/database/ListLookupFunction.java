package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

import java.util.List;

final class ListLookupFunction implements f.c.f_2<Object, Donation> {
    private final List<Donation> donations;
    
    public static f.c.f_2<Object, Donation> of (List<Donation> donations) {
        return new ListLookupFunction(donations);
    }
    
    private ListLookupFunction(List<Donation> donations){
        this.donations = donations;
    }
    
    @Override
    public Donation call(Object id) {
        return FirebaseDataGateway.lambda$donationsFromInbox$39(donations, id);
    }
}
