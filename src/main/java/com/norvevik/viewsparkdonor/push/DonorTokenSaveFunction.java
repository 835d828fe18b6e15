/*
 * Rx flatMap step that ignores its Boolean trigger and asks FirebaseDataGateway to register the
 * captured push token with the donors argument, returning that call's Single.
 */
package com.norvevik.viewsparkdonor.push;

import com.norvevik.viewspark.database.FirebaseDataGateway;

import rx.Single;

final class DonorTokenSaveFunction implements rx.functions.Func1<Boolean, Single<Void>> {
    private final FirebaseDataGateway database;
    private final String token;

    private DonorTokenSaveFunction(FirebaseDataGateway database, String token) {
        this.database = database;
        this.token = token;
    }

    public static rx.functions.Func1<Boolean, Single<Void>> create(FirebaseDataGateway database, String token) {
        return new DonorTokenSaveFunction(database, token);
    }

    @Override
    public Single<Void> call(Boolean isNotUsed) {
        // True marks a registration; removeToken passes false with the same donors argument to
        // unregister a token.
        return database
                .registerPushToken(true, token, "donors");
    }
}
