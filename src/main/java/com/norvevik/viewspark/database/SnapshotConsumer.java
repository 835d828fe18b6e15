package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

final class SnapshotConsumer implements f.c.b_2<DataSnapshot> {
    
    private final FirebaseDataGateway repository;
    
    public static f.c.b_2<DataSnapshot> of (FirebaseDataGateway repository) {
        return new SnapshotConsumer(repository);
    }
    
    private SnapshotConsumer(FirebaseDataGateway repository){
        this.repository = repository;
    }
    
    @Override
    public void call(DataSnapshot snapshot) {
        repository.onSnapshot(snapshot);
    }
}
