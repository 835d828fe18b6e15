package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

final class SnapshotParser implements f.c.f_2<DataSnapshot,List<FirebaseDataGateway.TimestampedInboxItem>> {
    private static final SnapshotParser instance = new SnapshotParser();
    
    public static f.c.f_2<DataSnapshot,List<FirebaseDataGateway.TimestampedInboxItem>> getInstance() {
        return instance;
    }
    private SnapshotParser(){}
    @Override
    public List<FirebaseDataGateway.TimestampedInboxItem> call(DataSnapshot dataSnapshot) {
        return FirebaseDataGateway.lambda$streamInbox$31(dataSnapshot);
    }
}
