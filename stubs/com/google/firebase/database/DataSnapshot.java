// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of a location's (or query's) value;
// getValue(Class) maps it onto a bean with Gson, skipping @Exclude fields.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;
    private final Query order;

    DataSnapshot(DatabaseReference ref, Object value, Query order) {
        this.ref = ref;
        this.value = value;
        this.order = order != null ? order : ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public Object getValue() {
        // Keys stored from a list come back as a Map keyed "0", "1" and so on, whereas the library
        // returns such array-like data as a List.
        return value;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) return (T) value;
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.get(value, FirebaseDatabase.split(path)), null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        if (value instanceof Map) entries.addAll(((Map<String, Object>) value).entrySet());
        entries.sort(order.order());
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null));
        return children;
    }
}
