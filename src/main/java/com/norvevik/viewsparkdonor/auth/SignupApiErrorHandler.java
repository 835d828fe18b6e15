package com.norvevik.viewsparkdonor.auth;

final class SignupApiErrorHandler implements f.c.f_2<Throwable, Result<AuthUser, ApiErrorCause>>{

    private final ViewsparkAuth.RealmAuth auth;

    private SignupApiErrorHandler(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static f.c.f_2<Throwable, Result<AuthUser, ApiErrorCause>> create(ViewsparkAuth.RealmAuth auth) {
        return new SignupApiErrorHandler(auth);
    }

    @Override
    public Result<AuthUser, ApiErrorCause> call(Throwable apiError) {
        return auth.handleApiError(apiError);
    }

}
