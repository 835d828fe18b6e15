/*
 * Turns a media snapshot into a Media object by letting the gateway parse it, giving null when
 * parsing yields nothing.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Media;

final class DonationSnapshotMapper implements com.google.common.base.Function<DataSnapshot,Media> {
    private final FirebaseDataGateway repository;
    
    public static com.google.common.base.Function<DataSnapshot,Media> of(FirebaseDataGateway repository){
        return new DonationSnapshotMapper(repository);
    }
    private DonationSnapshotMapper(FirebaseDataGateway repository){
        this.repository = repository;
    }
    
    @Override
    public Media apply(DataSnapshot mediaSnapshot) {
        // parseSnapshot returns an Optional, and orNull converts its absent case to null for
        // callers that test for null.
        return repository.parseSnapshot(mediaSnapshot, Media.class).orNull();
    }
}
