/*
 * Produces the charity-scoped DatabaseReference from AppModule on each get() and throws
 * NullPointerException if the module returns null. DaggerAppComponent wraps it in DoubleCheck, so
 * RepositoryFactory receives one shared reference.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseReferenceFactory implements Factory<DatabaseReference> {
    private final AppModule module;

    public DatabaseReferenceFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DatabaseReference get() {
        return Preconditions.checkNotNull(module.provideDatabaseReference(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DatabaseReference> create(AppModule module) {
        return new DatabaseReferenceFactory(module);
    }
}
