/*
 * Shared error handler for saving a push token: any failure signs the current Firebase user out
 * and logs the error, and because the success callback never runs, the token is not written to
 * DonorPreferences.
 */
package com.norvevik.viewsparkdonor.push;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewsparkdonor.util.Logger;

final class TokenSaveErrorCallback implements rx.functions.Action1<Throwable> {
    private static final TokenSaveErrorCallback instance = new TokenSaveErrorCallback();

    private TokenSaveErrorCallback() {
    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FirebaseAuth.getInstance().signOut();
        Logger.error(PushInstanceIdService.TAG, throwable, "Failed to update the Firebase InstanceId to the user");
    }

}
