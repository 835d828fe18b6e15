/*
 * Copies a Boolean read from a snapshot into the gateway's online field every time a snapshot
 * arrives.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

final class SnapshotConsumer implements rx.functions.Action1<DataSnapshot> {
    
    private final FirebaseDataGateway repository;
    
    public static rx.functions.Action1<DataSnapshot> of (FirebaseDataGateway repository) {
        return new SnapshotConsumer(repository);
    }
    
    private SnapshotConsumer(FirebaseDataGateway repository){
        this.repository = repository;
    }
    
    @Override
    public void call(DataSnapshot snapshot) {
        // The gateway's field is written directly, so the latest snapshot always replaces the
        // earlier value.
        repository.online = snapshot.getValue(Boolean.class);
    }
}
