package com.norvevik.viewsparkdonor.auth;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.GlobalConfig;
import okhttp3.OkHttpClient;

final class ViewsparkAuthResultHandler implements rx.functions.Action1<Optional<GlobalConfig>> {
    private final ViewsparkAuth auth;
    private final OkHttpClient result;

    private ViewsparkAuthResultHandler(ViewsparkAuth auth, OkHttpClient result) {
        this.auth = auth;
        this.result = result;
    }

    public static rx.functions.Action1<Optional<GlobalConfig>> create(ViewsparkAuth auth, OkHttpClient result) {
        return new ViewsparkAuthResultHandler(auth, result);
    }

    @Override
    public void call(Optional<GlobalConfig> configResult) {
        ViewsparkAuth.applyAuthServiceUrl(auth, result, configResult);
    }

}
