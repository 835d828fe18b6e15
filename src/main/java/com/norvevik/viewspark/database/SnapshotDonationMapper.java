package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donation;

final class SnapshotDonationMapper implements com.google.a.a.c_2<DataSnapshot, Donation> {
    
    private final FirebaseDataGateway repository;
    
    public static com.google.a.a.c_2<DataSnapshot, Donation> of (FirebaseDataGateway repository) {
        return new SnapshotDonationMapper(repository);
    }
    
    private SnapshotDonationMapper(FirebaseDataGateway repository){
        this.repository = repository;
    }
    
    @Override
    public Donation apply(DataSnapshot dataSnapshot) {
        return repository.lambda$streamDonation$38(dataSnapshot);
    }
}
