/*
 * Shared Guava Function that reads the auth service URL string from a GlobalConfig; it holds no
 * fields, so one instance is reused by all callers.
 */
package com.norvevik.viewsparkdonor.auth;

import com.norvevik.viewspark.database.models.GlobalConfig;

final class AuthServiceUrlMapper implements com.google.common.base.Function<GlobalConfig, String> {
    private static final AuthServiceUrlMapper instance = new AuthServiceUrlMapper();

    private AuthServiceUrlMapper() {
    }

    public static com.google.common.base.Function<GlobalConfig, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(GlobalConfig config) {
        // A null config would throw NullPointerException here, so callers must pass a present
        // value.
        return config.getAuthServiceUrl();
    }

}
