/*
 * Shared success callback for token removal that only logs a debug line; removeToken has already
 * cleared the stored id before the remote call.
 */
package com.norvevik.viewsparkdonor.push;

import com.norvevik.viewsparkdonor.util.Logger;

final class TokenRemovedCallback implements rx.functions.Action1<Void> {
    private static final TokenRemovedCallback instance = new TokenRemovedCallback();

    private TokenRemovedCallback() {
    }

    public static rx.functions.Action1<Void> getInstance() {
        return instance;
    }

    @Override
    public void call(Void isNotUsed) {
        Logger.debug(PushInstanceIdService.TAG, "Previous Firebase InstanceIdToken properly REMOVED from the User's token array");
    }

}
