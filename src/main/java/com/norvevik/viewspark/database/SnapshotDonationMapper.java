package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donation;

final class SnapshotDonationMapper implements com.google.common.base.Function<DataSnapshot, Donation> {
    
    private final FirebaseDataGateway repository;
    
    public static com.google.common.base.Function<DataSnapshot, Donation> of (FirebaseDataGateway repository) {
        return new SnapshotDonationMapper(repository);
    }
    
    private SnapshotDonationMapper(FirebaseDataGateway repository){
        this.repository = repository;
    }
    
    @Override
    public Donation apply(DataSnapshot dataSnapshot) {
        return repository.parseSnapshot(dataSnapshot, Donation.class).orNull();
    }
}
