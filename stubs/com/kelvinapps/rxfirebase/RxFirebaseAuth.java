// Stand-in for RxFirebase's RxFirebaseAuth (not served here): Observables over the Firebase Auth stand-in.
package com.kelvinapps.rxfirebase;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxFirebaseAuth {
    /** The sign-in's AuthResult, then completes; or its error. */
    public static Observable<AuthResult> signInWithCustomToken(final FirebaseAuth auth, final String token) {
        return Observable.create((Subscriber<? super AuthResult> subscriber) ->
                auth.signInWithCustomToken(token).addOnCompleteListener(task -> {
                    if (subscriber.isUnsubscribed()) return;
                    if (task.isSuccessful()) {
                        subscriber.onNext(task.getResult());
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(task.getException());
                    }
                }));
    }

    /** The auth object now and on each sign-in or sign-out, until unsubscribed (which removes the listener). */
    public static Observable<FirebaseAuth> observeAuthState(final FirebaseAuth auth) {
        return Observable.create((Subscriber<? super FirebaseAuth> subscriber) -> {
            final FirebaseAuth.AuthStateListener listener = a -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(a);
            };
            auth.addAuthStateListener(listener);
            subscriber.add(Subscriptions.create(() -> auth.removeAuthStateListener(listener)));
        });
    }
}
