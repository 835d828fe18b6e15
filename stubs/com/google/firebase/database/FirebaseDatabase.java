// Stand-in for Firebase Realtime Database (not served here): one in-memory JSON tree with listeners, loaded once
// from the JSON export named by the system property viewspark.database.json; callbacks run on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /**
     * Gson maps every non-transient field, private ones too, where the library maps public fields
     * and getters.
     */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override public boolean shouldSkipField(FieldAttributes f) {
            String name = Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
            for (Method m : f.getDeclaringClass().getDeclaredMethods())
                if ((m.getName().equals("get" + name) || m.getName().equals("is" + name)) && m.isAnnotationPresent(Exclude.class))
                    return true;
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    private static final Map<String, Object> INFO = Collections.<String, Object>singletonMap("connected", true);

    private boolean loaded;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCount;

    public static FirebaseDatabase getInstance() {
        synchronized (INSTANCE) {
            if (!INSTANCE.loaded) {
                INSTANCE.loaded = true;
                // With the property unset the tree starts empty; the library syncs with a server
                // and reads no such file.
                String file = System.getProperty("viewspark.database.json");
                if (file != null) {
                    try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                        INSTANCE.root = normalize(raw(new JsonParser().parse(in)), System.currentTimeMillis());
                    } catch (IOException e) {
                        throw new DatabaseException("Cannot read " + file, e);
                    }
                }
            }
        }
        return INSTANCE;
    }

    /** For tests: an empty tree and no listeners (the JSON file is not read afterwards). */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.loaded = true;
            INSTANCE.root = null;
            INSTANCE.registrations.clear();
        }
    }

    /**
     * Ignored; the library turns on disk persistence here.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        // The path's characters are not checked, unlike the library, which throws on '.', '#',
        // '$', '[' or ']'.
        return new DatabaseReference(this, split(path));
    }

    // ---- the tree: values are null, Boolean, Long, Double, String or Map<String, Object> (never empty)

    synchronized Object read(Query query) {
        List<String> path = query.ref.path;
        // Only .info/connected exists, always true; the library serves other .info values too and
        // reports changes of connection.
        Object base = !path.isEmpty() && path.get(0).equals(".info") ? Collections.singletonMap(".info", INFO) : root;
        return query.select(get(base, path));
    }

    synchronized void write(Map<List<String>, Object> updates) {
        long now = System.currentTimeMillis();
        for (Map.Entry<List<String>, Object> e : updates.entrySet())
            root = set(root, e.getKey(), 0, normalize(e.getValue(), now));
        for (Registration r : new ArrayList<>(registrations)) r.update(read(r.query));
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        String chars = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) key.append(chars.charAt((int) (now >> (6 * i)) & 63));
        for (int i = 3; i >= 0; i--) key.append(chars.charAt((pushCount >> (6 * i)) & 63));
        for (int i = 0; i < 8; i++) key.append(chars.charAt((int) (Math.random() * 64)));
        return key.toString();
    }

    synchronized void listen(Query query, Object listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        r.update(read(query));
    }

    synchronized void unlisten(Object listener) {
        for (Registration r : new ArrayList<>(registrations))
            if (r.listener == listener) {
                r.active = false;
                registrations.remove(r);
            }
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeAll(Collections.singleton(""));
        return parts;
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Copy of node with value put at path[i..] (null deletes; maps left empty vanish). */
    static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
        Object child = set(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** Turns what callers write (numbers, maps, lists, beans, ServerValue.TIMESTAMP) into tree values. */
    static Object normalize(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return now;
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = normalize(e.getValue(), now);
                if (child != null) out.put(String.valueOf(e.getKey()), child);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof List) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < ((List<?>) value).size(); i++) out.put(String.valueOf(i), ((List<?>) value).get(i));
            return normalize(out, now);
        }
        return normalize(raw(GSON.toJsonTree(value)), now);
    }

    private static Object raw(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(raw(item));
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), raw(entry.getValue()));
            return map;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean()
                : e.getAsJsonPrimitive().isNumber() ? e.getAsNumber() : e.getAsString();
    }

    static void post(Runnable r) {
        if (Looper.getMainLooper() == null) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /** A listener on a query, with the last value it was told. */
    private static class Registration {
        final Query query;
        final Object listener;
        boolean active = true;
        boolean told;
        Object last;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        void update(Object now) {
            Object before = last;
            if (told && Objects.equals(before, now)) return;
            told = true;
            last = now;
            post(() -> {
                if (!active) return;
                if (listener instanceof ValueEventListener) {
                    ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.ref, now, query));
                    return;
                }
                // onChildMoved and onCancelled are never called here, though the library calls
                // onChildMoved when a child's place in the query's order changes.
                ChildEventListener l = (ChildEventListener) listener;
                Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
                Map<?, ?> cur = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
                for (Map.Entry<?, ?> e : old.entrySet())
                    if (active && !cur.containsKey(e.getKey()))
                        l.onChildRemoved(new DataSnapshot(query.ref.child((String) e.getKey()), e.getValue(), null));
                String previous = null;
                for (Map.Entry<?, ?> e : cur.entrySet()) {
                    DataSnapshot s = new DataSnapshot(query.ref.child((String) e.getKey()), e.getValue(), null);
                    if (active && !old.containsKey(e.getKey())) l.onChildAdded(s, previous);
                    else if (active && !e.getValue().equals(old.get(e.getKey()))) l.onChildChanged(s, previous);
                    previous = (String) e.getKey();
                }
            });
        }
    }
}
