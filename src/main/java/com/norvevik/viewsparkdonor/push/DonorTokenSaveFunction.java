package com.norvevik.viewsparkdonor.push;

import com.norvevik.viewspark.database.FirebaseDataGateway;

import f.j_2;

final class DonorTokenSaveFunction implements f.c.f_2<Boolean, j_2<Void>> {
    private final FirebaseDataGateway database;
    private final String token;

    private DonorTokenSaveFunction(FirebaseDataGateway database, String token) {
        this.database = database;
        this.token = token;
    }

    public static f.c.f_2<Boolean, j_2<Void>> create(FirebaseDataGateway database, String token) {
        return new DonorTokenSaveFunction(database, token);
    }

    @Override
    public j_2<Void> call(Boolean isNotUsed) {
        return database
                .updateInstanceIdToken(true, token, "donors");
    }
}
