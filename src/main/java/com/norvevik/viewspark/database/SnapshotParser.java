/*
 * Wraps each child of a snapshot in a gateway TimestampItem without parsing it, keeping child
 * order.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

final class SnapshotParser implements rx.functions.Func1<DataSnapshot,List<FirebaseDataGateway.TimestampItem>> {
    private static final SnapshotParser instance = new SnapshotParser();
    
    public static rx.functions.Func1<DataSnapshot,List<FirebaseDataGateway.TimestampItem>> getInstance() {
        return instance;
    }
    private SnapshotParser(){}
    @Override
    public List<FirebaseDataGateway.TimestampItem> call(DataSnapshot dataSnapshot) {
        List<FirebaseDataGateway.TimestampItem> result = new java.util.ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            // Each item starts with an absent Optional as its second argument; any parsing of the
            // child is left to whoever receives the item.
            result.add(new FirebaseDataGateway.TimestampItem(child, com.google.common.base.Optional.absent()));
        }
        return result;
    }
}
