// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    final FirebaseDatabase db;
    final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(null);
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(FirebaseDatabase.split(path));
        return new DatabaseReference(db, p);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(db, Collections.<String>emptyList());
    }

    public FirebaseDatabase getDatabase() {
        return db;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public Task<Void> setValue(Object value) {
        // The write and the listener updates are done before this returns, with the task already
        // complete; the library applies it locally and completes the task once the server confirms
        // it.
        db.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Multi-path update: each key is a path below this location; a null value deletes. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) writes.put(child(e.getKey()).path, e.getValue());
        db.write(writes);
        return Tasks.forResult(null);
    }

    /** Runs the handler once on the current data; a success result is written, then onComplete is told. */
    public void runTransaction(final Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        synchronized (db) {
            MutableData data = new MutableData(new Object[]{db.read(this)}, Collections.<String>emptyList());
            try {
                // Runs once against the current data under the database lock; the library may call
                // doTransaction several times, first with locally cached data that can be null.
                Transaction.Result result = handler.doTransaction(data);
                if (result.data != null) {
                    db.write(Collections.singletonMap(path, result.data.box[0]));
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
        }
        final DatabaseError e = error;
        final boolean c = committed;
        final DataSnapshot snapshot = new DataSnapshot(this, db.read(this), this);
        FirebaseDatabase.post(() -> handler.onComplete(e, c, snapshot));
    }

    @Override
    public String toString() {
        // A path from the root, where the library gives the location's full database URL.
        return "/" + String.join("/", path);
    }
}
