package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donation;

import java.util.List;

final class SnapshotFunction implements f.c.f_2<DataSnapshot,List<Donation>> {
    private static final SnapshotFunction instance = new SnapshotFunction();
    public static f.c.f_2<DataSnapshot,List<Donation>> getInstance() {
        return instance;
    }
    
    private SnapshotFunction() {}
        
    @Override
    public List<Donation> call(DataSnapshot dataSnapshot) {
        return FirebaseDataGateway.lambda$null$34(dataSnapshot);
    }
}
