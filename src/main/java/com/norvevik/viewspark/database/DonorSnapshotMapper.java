/*
 * Converts a database snapshot into a Donor through the gateway's parser, returning null when no
 * donor can be read.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

final class DonorSnapshotMapper implements rx.functions.Func1<DataSnapshot,Donor> {
    private final FirebaseDataGateway repository;
    public static rx.functions.Func1<DataSnapshot,Donor> of (FirebaseDataGateway repository) {
        return new DonorSnapshotMapper(repository);
    }
    
    private DonorSnapshotMapper(FirebaseDataGateway repository) {
        this.repository = repository;
    }
    
    @Override
    public Donor call(DataSnapshot snapshot) {
        return repository.parseSnapshot(snapshot, Donor.class).orNull();
    }
}
