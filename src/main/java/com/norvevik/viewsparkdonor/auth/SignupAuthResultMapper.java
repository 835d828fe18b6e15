package com.norvevik.viewsparkdonor.auth;

import com.google.firebase.auth.AuthResult;

final class SignupAuthResultMapper implements f.c.f_2<AuthResult, AuthUser> {
    private static final SignupAuthResultMapper instance = new SignupAuthResultMapper();

    private SignupAuthResultMapper() {

    }

    public static f.c.f_2<AuthResult, AuthUser> getInstance() {
        return instance;
    }

    @Override
    public AuthUser call(AuthResult authResult) {
        return ViewsparkAuth.RealmAuth.getAuthUser(authResult);
    }

}
