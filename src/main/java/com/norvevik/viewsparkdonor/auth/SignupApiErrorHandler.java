/*
 * Rx error-recovery step for signup: any Throwable from the signup Single goes to
 * RealmAuth.handleApiError, and the Single<LoginResponse> it returns replaces the failed stream.
 */
package com.norvevik.viewsparkdonor.auth;

final class SignupApiErrorHandler implements rx.functions.Func1<Throwable, rx.Single<LoginResponse>>{

    private final ViewsparkAuth.RealmAuth auth;

    private SignupApiErrorHandler(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static rx.functions.Func1<Throwable, rx.Single<LoginResponse>> create(ViewsparkAuth.RealmAuth auth) {
        return new SignupApiErrorHandler(auth);
    }

    @Override
    public rx.Single<LoginResponse> call(Throwable apiError) {
        return auth.handleApiError(apiError);
    }

}
