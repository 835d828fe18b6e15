/*
 * Stateless shared function that returns true for a non-null user and false for null, the form
 * RxJava filter calls expect.
 */
package com.norvevik.viewsparkdonor.ui;

import com.google.firebase.auth.FirebaseUser;

final class LoginUserFunc implements rx.functions.Func1 {
    private static final LoginUserFunc instance = new LoginUserFunc();

    private LoginUserFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object user) {
        // The comparison result is autoboxed to Boolean to satisfy Func1's Object return type.
        return user != null;
    }
}
