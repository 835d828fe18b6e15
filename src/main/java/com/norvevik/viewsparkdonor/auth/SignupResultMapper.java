package com.norvevik.viewsparkdonor.auth;

final class SignupResultMapper implements f.c.f_2<LoginResponse, Result<AuthUser, ApiErrorCause>> {
    private static final SignupResultMapper instance = new SignupResultMapper();

    private SignupResultMapper() {
    }

    public static f.c.f_2<LoginResponse, Result<AuthUser, ApiErrorCause>> getInstance() {
        return instance;
    }

    @Override
    public Result<AuthUser, ApiErrorCause> call(LoginResponse loginResponse) {
        return ViewsparkAuth.RealmAuth.mapSignupResponse(loginResponse);
    }
}
