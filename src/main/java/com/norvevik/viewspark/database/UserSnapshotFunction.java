package com.norvevik.viewspark.database;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

final class UserSnapshotFunction implements f.c.f_2<DataSnapshot,Donor> {
    
    private final FirebaseDataGateway repository;
    private final String key;
    private final FirebaseUser user;
    
    public static f.c.f_2<DataSnapshot,Donor> of (FirebaseDataGateway repository, String key, FirebaseUser user) {
        return new UserSnapshotFunction(repository,key,user);
    }
    
    private UserSnapshotFunction(FirebaseDataGateway repository, String key, FirebaseUser user){
        this.repository = repository;
        this.key = key;
        this.user = user;
    }
    
    @Override
    public Donor call(DataSnapshot snapshot) {
        return FirebaseDataGateway.lambda$getUserDonor$23(repository, key, user, snapshot);
    }
}
