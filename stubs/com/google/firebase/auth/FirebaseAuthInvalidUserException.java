// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException: the user is no longer signed in (or valid).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends Exception {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
