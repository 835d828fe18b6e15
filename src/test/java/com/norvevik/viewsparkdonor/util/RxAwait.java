package com.norvevik.viewsparkdonor.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Test helper: runs the main looper (where the Firebase stand-ins call back) until a source ends or a condition holds. */
public final class RxAwait {
    private RxAwait() {
    }

    public static <T> TestSubscriber<T> await(Observable<T> source) throws Exception {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        source.subscribe(subscriber);
        // Completion or any error ends the wait.
        until(() -> subscriber.getCompletions() > 0 || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Gives up after 10 s without throwing, so a timeout shows up only through the caller's
        // own assertions.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A last idle runs callbacks posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
