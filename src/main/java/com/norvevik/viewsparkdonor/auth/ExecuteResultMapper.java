/*
 * Rx map step that unwraps a login LoginResponse to the AuthUser it carries; a new instance is
 * built for each RealmAuth through create.
 */
package com.norvevik.viewsparkdonor.auth;

final class ExecuteResultMapper implements rx.functions.Func1<LoginResponse, AuthUser> {

    private final ViewsparkAuth.RealmAuth auth;

    private ExecuteResultMapper(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static rx.functions.Func1<LoginResponse, AuthUser> create(ViewsparkAuth.RealmAuth auth) {
        return new ExecuteResultMapper(auth);
    }

    @Override
    public AuthUser call(LoginResponse loginResponse) {
        return loginResponse.getUser();
    }
}
