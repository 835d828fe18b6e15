/*
 * Shared Rx function that takes the AuthUser out of a signup LoginResponse; unlike
 * ExecuteResultMapper it keeps no RealmAuth, so one instance serves all callers.
 */
package com.norvevik.viewsparkdonor.auth;

final class SignupResultMapper implements rx.functions.Func1<LoginResponse, AuthUser> {
    private static final SignupResultMapper instance = new SignupResultMapper();

    private SignupResultMapper() {
    }

    public static rx.functions.Func1<LoginResponse, AuthUser> getInstance() {
        return instance;
    }

    @Override
    public AuthUser call(LoginResponse loginResponse) {
        return loginResponse.getUser();
    }
}
