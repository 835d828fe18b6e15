/*
 * Reads every child of a snapshot as a Comment and returns the readable ones in child order, each
 * tagged with its database key as id.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Comment;

import java.util.List;

final class SnapshotConverter implements rx.functions.Func1<DataSnapshot,List<Comment>> {
    private static final SnapshotConverter instance = new SnapshotConverter();
    public static rx.functions.Func1<DataSnapshot,List<Comment>> getInstance(){
        return instance;
    }
    
    private SnapshotConverter() {}
    
    @Override
    public List<Comment> call(DataSnapshot dataSnapshot) {
        List<Comment> result = new java.util.ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            // A child that cannot be read as a comment gives null and is skipped, so the result
            // can be shorter than the number of children.
            Comment comment = child.getValue(Comment.class);
            if (comment != null) {
                // The key becomes the id because it is held by the snapshot rather than by the
                // deserialized fields; a child with key k1 yields a comment with id k1.
                comment.setId(child.getKey());
                result.add(comment);
            }
        }
        return result;
    }
}
