/*
 * Stateless singleton used as a network interceptor. It sees each response fetched from the
 * network and rewrites its caching headers before OkHttp's cache decides whether to store it. It
 * then logs every resulting header at debug level.
 */
package com.norvevik.viewsparkdonor.util;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class OnlineCacheInterceptor implements Interceptor {

    private static final OnlineCacheInterceptor instance = new OnlineCacheInterceptor();

    private OnlineCacheInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        // Rewrites the caching headers so the response is kept for one day
        Response.Builder responseBuilder =
                originalResponse.newBuilder()
                        .header("cache-control", "max-age=86400")
                        .removeHeader("Expires")
                        .removeHeader("Pragma");

        Response newResponse = responseBuilder.build();

        Log.d("app", "Headers are now:");
        for (String header : newResponse.headers().names()) {
            Log.d("app", header + ": " + newResponse.header(header));
        }

        return newResponse;
    }
}
