package com.norvevik.viewsparkdonor.auth;

import com.google.firebase.auth.AuthResult;

final class ExecuteAuthResultMapper implements f.c.f_2<AuthResult, AuthUser> {
    private static final ExecuteAuthResultMapper instance = new ExecuteAuthResultMapper();

    private ExecuteAuthResultMapper() {

    }

    public static f.c.f_2<AuthResult, AuthUser> getInstance() {
        return instance;
    }

    @Override
    public AuthUser call(AuthResult authResult) {
        return ViewsparkAuth.RealmAuth.getExecuteAuthUser(authResult);
    }
}
