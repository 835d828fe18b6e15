// Stand-in for Firebase Realtime Database's MutableData: the data a transaction reads and rewrites.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class MutableData {
    final Object[] box;
    private final List<String> path;

    MutableData(Object[] box, List<String> path) {
        this.box = box;
        this.path = path;
    }

    public MutableData child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(FirebaseDatabase.split(path));
        return new MutableData(box, p);
    }

    public Object getValue() {
        // Lists written come back as index-keyed maps, not as the library's List.
        return FirebaseDatabase.get(box[0], path);
    }

    public void setValue(Object value) {
        box[0] = FirebaseDatabase.set(box[0], path, 0, FirebaseDatabase.normalize(value, System.currentTimeMillis()));
    }
}
