/*
 * Converts a user snapshot into a Donor by handing it to the gateway's parser, giving null when
 * nothing can be parsed.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

final class UserSnapshotFunction implements rx.functions.Func1<DataSnapshot,Donor> {
    
    private final FirebaseDataGateway repository;
    private final String key;
    private final FirebaseUser user;
    
    public static rx.functions.Func1<DataSnapshot,Donor> of (FirebaseDataGateway repository, String key, FirebaseUser user) {
        return new UserSnapshotFunction(repository,key,user);
    }
    
    private UserSnapshotFunction(FirebaseDataGateway repository, String key, FirebaseUser user){
        this.repository = repository;
        this.key = key;
        this.user = user;
    }
    
    @Override
    public Donor call(DataSnapshot snapshot) {
        // Only the repository is read here; the stored key and user do not affect the result.
        return repository.parseSnapshot(snapshot, Donor.class).orNull();
    }
}
