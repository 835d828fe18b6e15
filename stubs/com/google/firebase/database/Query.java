// Stand-in for Firebase Realtime Database's Query: ordering, bounds and limits over a location's children,
// in Firebase's order (null, false, true, numbers, strings, objects; ties and keys: integer keys first, by key).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final DatabaseReference ref;
    private String orderBy; // null: by key (no priorities here), "$value" or a child path
    private boolean hasStart, hasEnd, fromLast;
    private Object start, end;
    private int limit = -1;

    Query(DatabaseReference ref) {
        this.ref = ref == null ? (DatabaseReference) this : ref;
    }

    private Query copy() {
        Query q = new Query(ref);
        q.orderBy = orderBy;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.fromLast = fromLast;
        q.start = start;
        q.end = end;
        q.limit = limit;
        return q;
    }

    public Query orderByChild(String path) {
        Query q = copy();
        q.orderBy = path;
        return q;
    }

    public Query orderByValue() {
        return orderByChild("$value");
    }

    public Query startAt(double value) {
        Query q = copy();
        q.hasStart = true;
        q.start = value;
        return q;
    }

    public Query endAt(double value) {
        Query q = copy();
        q.hasEnd = true;
        q.end = value;
        return q;
    }

    public Query equalTo(String value) {
        Query q = copy();
        q.hasStart = q.hasEnd = true;
        q.start = q.end = value;
        return q;
    }

    public Query limitToFirst(int limit) {
        // Any limit is taken, and a later limit replaces an earlier one; the library throws on a
        // limit that is not positive or is set twice.
        Query q = copy();
        q.limit = limit;
        q.fromLast = false;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limit = limit;
        q.fromLast = true;
        return q;
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        ref.db.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(ref, ref.db.read(this), this);
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        ref.db.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // Removes the listener from every query it was added to, whereas the library removes only
        // its registration on this query.
        ref.db.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        ref.db.unlisten(listener);
    }

    /** The children of value this query keeps, in its order (value itself when it has no children). */
    Object select(Object value) {
        if (!(value instanceof Map)) return value;
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet())
            if ((!hasStart || compare(sortValue(e), start) >= 0) && (!hasEnd || compare(sortValue(e), end) <= 0))
                children.add(e);
        children.sort(order());
        if (limit >= 0 && children.size() > limit)
            children = fromLast ? children.subList(children.size() - limit, children.size()) : children.subList(0, limit);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    Comparator<Map.Entry<String, Object>> order() {
        return (a, b) -> {
            int c = compare(sortValue(a), sortValue(b));
            return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
        };
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        if (orderBy == null) return null;
        if (orderBy.equals("$value")) return child.getValue();
        return FirebaseDatabase.get(child.getValue(), FirebaseDatabase.split(orderBy));
    }

    private int compare(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : Boolean.FALSE.equals(v) ? 1 : Boolean.TRUE.equals(v) ? 2
                : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    private static int compareKeys(String a, String b) {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }
}
