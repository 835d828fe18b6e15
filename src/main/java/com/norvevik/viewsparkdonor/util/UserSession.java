/*
 * Wraps FirebaseAuth to report the current user and whether that user is signed in with a
 * non-anonymous account.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class UserSession {

    public FirebaseAuth firebaseAuth;

    public UserSession(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    public FirebaseUser getCurrentUser() {
        return firebaseAuth.getCurrentUser();
    }

    public boolean isLoggedIn() {
        // An anonymous user counts as not logged in.
        return getCurrentUser() != null && !getCurrentUser().isAnonymous();
    }
}
