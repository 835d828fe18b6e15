/*
 * Rx action that receives an optional GlobalConfig and forwards it, together with the captured
 * ViewsparkAuth and OkHttpClient, to ViewsparkAuth.applyAuthServiceUrl.
 */
package com.norvevik.viewsparkdonor.auth;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.GlobalConfig;
import okhttp3.OkHttpClient;

final class ViewsparkAuthResultHandler implements rx.functions.Action1<Optional<GlobalConfig>> {
    private final ViewsparkAuth auth;
    private final OkHttpClient httpClient;

    private ViewsparkAuthResultHandler(ViewsparkAuth auth, OkHttpClient httpClient) {
        this.auth = auth;
        this.httpClient = httpClient;
    }

    public static rx.functions.Action1<Optional<GlobalConfig>> create(ViewsparkAuth auth, OkHttpClient httpClient) {
        return new ViewsparkAuthResultHandler(auth, httpClient);
    }

    @Override
    public void call(Optional<GlobalConfig> configResult) {
        // The Optional is passed on unchecked, so an absent config is left for applyAuthServiceUrl
        // to handle.
        ViewsparkAuth.applyAuthServiceUrl(auth, httpClient, configResult);
    }

}
