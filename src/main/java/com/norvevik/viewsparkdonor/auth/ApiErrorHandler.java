/*
 * Turns any Throwable from a login Single into a replacement Single<LoginResponse> by passing it
 * to the wrapped RealmAuth's handleApiError, so error recovery stays in RealmAuth.
 */
package com.norvevik.viewsparkdonor.auth;

final class ApiErrorHandler implements rx.functions.Func1<Throwable, rx.Single<LoginResponse>> {
    private final ViewsparkAuth.RealmAuth auth;

    private ApiErrorHandler(ViewsparkAuth.RealmAuth auth) {
        this.auth = auth;
    }

    public static rx.functions.Func1<Throwable, rx.Single<LoginResponse>> create(ViewsparkAuth.RealmAuth auth) {
        return new ApiErrorHandler(auth);
    }

    @Override
    public rx.Single<LoginResponse> call(Throwable t) {
        return auth.handleApiError(t);
    }
}
