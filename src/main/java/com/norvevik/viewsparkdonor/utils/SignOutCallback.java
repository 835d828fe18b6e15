/*
 * Stateless singleton that receives the Google sign-out result from GoogleSignInHelper.signOut and
 * logs success or failure under that helper's log tag.
 */
package com.norvevik.viewsparkdonor.utils;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class SignOutCallback implements ResultCallback {

    private static final SignOutCallback INSTANCE = new SignOutCallback();

    private SignOutCallback() {
    }

    public static ResultCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Result result) {
        // Casts directly, relying on sign-out to deliver a Status; any other Result would throw
        // ClassCastException.
        Status success = (Status) result;
        if (success.isSuccess()) {
            Log.d(GoogleSignInHelper.logTag, "Sign-Out from Google Account");
        } else {
            Log.e(GoogleSignInHelper.logTag, "Google User Account couldn't Log-out");
        }
    }
}
