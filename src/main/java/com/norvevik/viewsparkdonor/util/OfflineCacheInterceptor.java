/*
 * Stateless singleton that rewrites each outgoing request's Cache-Control before it reaches
 * OkHttp's cache. With a max-stale of two days, a cached response up to two days past its expiry
 * can be served instead of going to the network. The new header replaces any Cache-Control the
 * request already had.
 */
package com.norvevik.viewsparkdonor.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class OfflineCacheInterceptor implements Interceptor {

    private static final OfflineCacheInterceptor instance = new OfflineCacheInterceptor();

    private OfflineCacheInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Adds a two-day cache control to every request
        Request request;
        request = chain.request().newBuilder().cacheControl(new CacheControl.Builder()
                .maxStale(2, TimeUnit.DAYS)
                .build())
                .build();

        return chain.proceed(request);
    }
}
