package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Comment;

import java.util.List;

final class SnapshotConverter implements f.c.f_2<DataSnapshot,List<Comment>> {
    private static final SnapshotConverter instance = new SnapshotConverter();
    public static f.c.f_2<DataSnapshot,List<Comment>> getInstance(){
        return instance;
    }
    
    private SnapshotConverter() {}
    
    @Override
    public List<Comment> call(DataSnapshot dataSnapshot) {
        return FirebaseDataGateway.lambda$streamComments$24(dataSnapshot);
    }
}
