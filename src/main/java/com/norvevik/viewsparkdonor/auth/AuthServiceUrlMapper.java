package com.norvevik.viewsparkdonor.auth;

import com.norvevik.viewspark.database.models.GlobalConfig;

final class AuthServiceUrlMapper implements com.google.a.a.c_2<GlobalConfig, String> {
    private static final AuthServiceUrlMapper instance = new AuthServiceUrlMapper();

    private AuthServiceUrlMapper() {
    }

    public static com.google.a.a.c_2<GlobalConfig, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(GlobalConfig config) {
        return config.getAuthServiceUrl();
    }

}
