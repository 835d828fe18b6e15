/*
 * Success step of push-token registration: after the database save completes, it logs and stores
 * the token in DonorPreferences, so the stored instance id only holds a token the backend
 * accepted.
 */
package com.norvevik.viewsparkdonor.push;

import com.norvevik.viewsparkdonor.utils.DonorPreferences;
import com.norvevik.viewsparkdonor.util.Logger;

final class DonorTokenAppendedCallback implements rx.functions.Action1<Void> {
    private final DonorPreferences user;
    private final String token;

    private DonorTokenAppendedCallback(DonorPreferences user, String token) {
        this.user = user;
        this.token = token;
    }

    public static rx.functions.Action1<Void> create(DonorPreferences user, String token) {
        return new DonorTokenAppendedCallback(user, token);
    }

    @Override
    public void call(Void isNotUsed) {
        Logger.debug(PushInstanceIdService.TAG, "Firebase InstanceIdToken properly APPENDED to the User's token array");
        // Storing the token here lets the next registerToken call find it and unregister it before
        // a new token is saved.
        user.setInstanceId(token);
    }

}
