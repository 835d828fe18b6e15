// Stand-in for RxFirebase's RxFirebaseDatabase (not served here): Observables over the database stand-in.
package com.kelvinapps.rxfirebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxFirebaseDatabase {
    /** The value now and after every change, until unsubscribed (which removes the listener). */
    public static Observable<DataSnapshot> observeValueEvent(final Query query) {
        return Observable.create((Subscriber<? super DataSnapshot> subscriber) -> {
            final ValueEventListener listener = query.addValueEventListener(new Listener(subscriber, false));
            subscriber.add(Subscriptions.create(() -> query.removeEventListener(listener)));
        });
    }

    /** The value now, then completes. */
    public static Observable<DataSnapshot> observeSingleValueEvent(final Query query) {
        return Observable.create((Subscriber<? super DataSnapshot> subscriber) ->
                query.addListenerForSingleValueEvent(new Listener(subscriber, true)));
    }

    private static class Listener implements ValueEventListener {
        private final Subscriber<? super DataSnapshot> subscriber;
        private final boolean once;

        Listener(Subscriber<? super DataSnapshot> subscriber, boolean once) {
            this.subscriber = subscriber;
            this.once = once;
        }

        /**
         * Only data changes are handled here: unlike the RxFirebase listener, which also gets
         * onCancelled, a cancelled query never reaches the subscriber as onError.
         */
        @Override public void onDataChange(DataSnapshot snapshot) {
            if (subscriber.isUnsubscribed()) return;
            subscriber.onNext(snapshot);
            if (once) subscriber.onCompleted();
        }
    }
}
