package com.norvevik.viewspark.database;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;

import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Single;
import rx.Subscription;

/**
 * Test helper shared by the tests: a fresh in-memory database and sign-in, and waiting for Rx results while
 * idling the main looper, where the database stand-in delivers its listeners.
 */
public final class DatabaseTestHelper {

    /**
     * Every wait in this helper is bounded by this value. A Single that never answers fails the
     * test after 5 s instead of hanging it.
     */
    private static final long TIMEOUT_MS = 5000;

    private DatabaseTestHelper() {}

    /** Empties the in-memory database and signs out. */
    public static void reset() {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.getInstance().signOut();
    }

    /** Writes a JSON value (single quotes allowed) at the path below the database root. */
    public static DatabaseReference seed(String path, String json) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        ref.setValue(new Gson().fromJson(json, Object.class));
        return ref;
    }

    /** Signs in through the FirebaseAuth stand-in; provider "anonymous" makes an anonymous user. */
    public static void signIn(String uid, String email, String provider) {
        // The token is uid, email and provider joined by newlines, UTF-8 encoded, then URL-safe
        // Base64 without padding. A newline inside any of the three parts would shift the fields
        // that follow it.
        FirebaseAuth.getInstance().signInWithCustomToken(Base64.getUrlEncoder().withoutPadding()
                .encodeToString((uid + "\n" + email + "\n" + provider).getBytes(StandardCharsets.UTF_8)));
    }

    /** The raw value stored at the path (Maps, Longs, Strings, Booleans), once the read is done. */
    public static Object valueAt(String path) {
        return await(RxFirebaseDatabase.observeSingleValueEvent(FirebaseDatabase.getInstance().getReference(path))
                .toSingle()).getValue();
    }

    /** Subscribes and returns the value of the Single; its error is rethrown (wrapped if checked). */
    public static <T> T await(Single<T> single) {
        Object[] outcome = run(single);
        // RuntimeExceptions are rethrown unchanged so tests can check their exact type. Checked
        // exceptions and Errors, AssertionError included, arrive wrapped in a RuntimeException.
        if (outcome[1] instanceof RuntimeException) throw (RuntimeException) outcome[1];
        if (outcome[1] != null) throw new RuntimeException((Throwable) outcome[1]);
        @SuppressWarnings("unchecked") T value = (T) outcome[0];
        return value;
    }

    /** Subscribes and returns the error of the Single (fails if it succeeds). */
    public static Throwable awaitError(Single<?> single) {
        Object[] outcome = run(single);
        if (outcome[1] == null) throw new AssertionError("Expected an error, got " + outcome[0]);
        return (Throwable) outcome[1];
    }

    private static Object[] run(Single<?> single) {
        AtomicReference<Object[]> outcome = new AtomicReference<>();
        // Each outcome is a new two-slot array set in one atomic step. A Single that succeeds with
        // null still counts as a result, because the array itself is non-null.
        single.subscribe(value -> outcome.set(new Object[]{value, null}), e -> outcome.set(new Object[]{null, e}));
        waitUntil(() -> outcome.get() != null);
        // This is checked again because waitUntil returns quietly when the deadline passes.
        if (outcome.get() == null) throw new AssertionError("Single gave no result in " + TIMEOUT_MS + " ms");
        return outcome.get();
    }

    /** Subscribes and keeps every event of the Observable until unsubscribed. */
    public static <T> Events<T> collect(Observable<T> observable) {
        Events<T> events = new Events<>();
        // The subscription is kept so the test can stop it. Idling afterwards lets the first
        // snapshot arrive before the caller looks at items.
        events.subscription = observable.subscribe(events.items::add, events.error::set);
        idle();
        return events;
    }

    /** Runs what is queued on the main looper, including what background threads post meanwhile. */
    public static void idle() {
        // Five idle passes with a 10 ms pause give background threads about 50 ms to post work.
        // The last idle runs what they posted during the final pause.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main looper until the condition holds or TIMEOUT_MS passes. It never fails on
     * timeout, so callers must check the condition themselves.
     */
    public static void waitUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.met() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // It sleeps only while unmet, so a condition that is already met returns without
            // delay.
            if (!condition.met()) sleep(2);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restoring the flag makes later Thread.sleep calls throw at once. Waiting then turns
            // into repeated idling with no pause.
            Thread.currentThread().interrupt();
        }
    }

    public interface Condition {
        boolean met();
    }

    public static final class Events<T> {
        /**
         * Listener callbacks may add items while the test reads or clears the list.
         */
        public final List<T> items = new CopyOnWriteArrayList<>();
        public final AtomicReference<Throwable> error = new AtomicReference<>();
        Subscription subscription;

        /** Waits until at least count events arrived, then lets queued work settle; returns the events. */
        public List<T> awaitCount(int count) {
            // A failed Observable ends the wait at once instead of after the full timeout.
            waitUntil(() -> items.size() >= count || error.get() != null);
            // Idling after the count is reached lets surplus events land, so tests that assert an
            // exact size also catch extra events. The live list is returned and may hold more than
            // count items.
            idle();
            if (error.get() != null) throw new AssertionError("Observable failed", error.get());
            return items;
        }

        public void unsubscribe() {
            subscription.unsubscribe();
        }
    }
}
