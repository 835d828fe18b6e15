/*
 * Shared error handler for token removal that only logs: an AssertionError is logged as a warning
 * that the token was already gone, and any other Throwable as an error with its stack trace.
 */
package com.norvevik.viewsparkdonor.push;

import android.util.Log;

final class TokenRemoveErrorCallback implements rx.functions.Action1<Throwable> {
    private static final TokenRemoveErrorCallback instance = new TokenRemoveErrorCallback();

    private TokenRemoveErrorCallback() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable t) {
        if (t instanceof AssertionError) {
            Log.w(PushInstanceIdService.TAG, "Not Found: Token was already removed from the user's token list");
        } else {
            Log.e(PushInstanceIdService.TAG, "Failed to update the Firebase InstanceId to the user", t);
        }
    }

}
