/*
 * Creates a post under pendingPosts/<id> inside a database transaction and returns a Single of the
 * resulting snapshot. Both createdOn and modifiedOn are set to the server's timestamp.
 */
package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ServerValue;
import com.norvevik.viewspark.database.DatabaseTransaction;
import com.norvevik.viewspark.database.models.Post;

import rx.Single;

public class CreatePostTransaction implements Transaction {


    private Post post;
    private String id;

    public CreatePostTransaction(String id, Post post) {
        this.id = id;
        this.post = post;
    }

    @Override
    public Single<DataSnapshot> runTransaction(TransactionExecutor executor) {
        return DatabaseTransaction.runTransaction(
                executor
                        .getDatabase()
                        .child("pendingPosts")
                        .child(id),
                data -> {
                    // Writing the whole post replaces the node, so the timestamp children must be
                    // set after it, or setValue would overwrite them.
                    data.setValue(post);
                    // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own
                    // time when the write is applied.
                    data.child("createdOn").setValue(ServerValue.TIMESTAMP);
                    data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
                    return true;
                }
        );
    }

}
