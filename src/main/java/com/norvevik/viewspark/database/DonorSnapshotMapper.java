package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

final class DonorSnapshotMapper implements f.c.f_2<DataSnapshot,Donor> {
    private final FirebaseDataGateway repository;
    public static f.c.f_2<DataSnapshot,Donor> of (FirebaseDataGateway repository) {
        return new DonorSnapshotMapper(repository);
    }
    
    private DonorSnapshotMapper(FirebaseDataGateway repository) {
        this.repository = repository;
    }
    
    @Override
    public Donor call(DataSnapshot snapshot) {
        return repository.lambda$streamDonors$28(snapshot);
    }
}
