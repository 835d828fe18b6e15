package com.norvevik.viewsparkdonor.auth;

final class ExecuteResultMapper implements f.c.f_2<LoginResponse, Result<AuthUser, ApiErrorCause>> {

    private final ViewsparkAuth.RealmAuth auth;

    private ExecuteResultMapper(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static f.c.f_2<LoginResponse, Result<AuthUser, ApiErrorCause>> create(ViewsparkAuth.RealmAuth auth) {
        return new ExecuteResultMapper(auth);
    }

    @Override
    public Result<AuthUser, ApiErrorCause> call(LoginResponse loginResponse) {
        return ViewsparkAuth.RealmAuth.mapExecuteResponse(auth, loginResponse);
    }
}
