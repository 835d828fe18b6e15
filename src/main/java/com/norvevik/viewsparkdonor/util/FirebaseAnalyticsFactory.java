/*
 * Produces FirebaseAnalytics through AppModule.provideAnalytics on each get() and throws
 * NullPointerException on a null result. The component caches the first instance, and
 * MainApplication reads it through getAnalytics to log the app open event.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final AppModule module;

    public FirebaseAnalyticsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FirebaseAnalytics get() {
        return Preconditions.checkNotNull(module.provideAnalytics(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseAnalytics> create(AppModule module) {
        return new FirebaseAnalyticsFactory(module);
    }
}
