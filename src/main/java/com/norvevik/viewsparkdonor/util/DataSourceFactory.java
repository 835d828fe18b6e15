/*
 * Produces DonorPreferences by calling AppModule.provideDataSource on every get() and rejects a
 * null result with NullPointerException. Any single-instance behaviour comes from the DoubleCheck
 * wrapper in DaggerAppComponent.
 */
package com.norvevik.viewsparkdonor.util;

import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<DonorPreferences> {
    private final AppModule module;

    public DataSourceFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DonorPreferences get() {
        return Preconditions.checkNotNull(module.provideDataSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DonorPreferences> create(AppModule module) {
        return new DataSourceFactory(module);
    }
}
