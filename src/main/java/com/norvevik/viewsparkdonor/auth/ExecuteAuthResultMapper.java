/*
 * Converts a Firebase AuthResult into the app's AuthUser by copying the signed-in user's uid and
 * email; it holds no fields, so a single instance is shared.
 */
package com.norvevik.viewsparkdonor.auth;

import com.google.firebase.auth.AuthResult;

final class ExecuteAuthResultMapper implements rx.functions.Func1<AuthResult, AuthUser> {
    private static final ExecuteAuthResultMapper instance = new ExecuteAuthResultMapper();

    private ExecuteAuthResultMapper() {

    }

    public static rx.functions.Func1<AuthResult, AuthUser> getInstance() {
        return instance;
    }

    @Override
    public AuthUser call(AuthResult authResult) {
        // Each call builds a new AuthUser, so callers do not share one mutable user object.
        AuthUser user = new AuthUser();
        user.setId(authResult.getUser().getUid());
        user.setEmail(authResult.getUser().getEmail());
        return user;
    }
}
