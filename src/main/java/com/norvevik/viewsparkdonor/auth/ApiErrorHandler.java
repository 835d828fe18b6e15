package com.norvevik.viewsparkdonor.auth;

final class ApiErrorHandler implements f.c.f_2<Throwable, Result<AuthUser, ApiErrorCause>> {
    private final ViewsparkAuth.RealmAuth auth;

    private ApiErrorHandler(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static f.c.f_2<Throwable, Result<AuthUser, ApiErrorCause>> create(ViewsparkAuth.RealmAuth auth) {
        return new ApiErrorHandler(auth);
    }

    @Override
    public Result<AuthUser, ApiErrorCause> call(Throwable t) {
        return auth.handleApiError(t);
    }
}
