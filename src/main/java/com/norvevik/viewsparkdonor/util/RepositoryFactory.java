/*
 * Produces FirebaseDataGateway by pulling the DatabaseReference from its provider and passing it
 * to AppModule.provideRepository, throwing NullPointerException if the module returns null. It
 * caches nothing itself. The component's DoubleCheck wrappers make both the reference and the
 * repository single instances, so every injected class shares one gateway rooted at the charity
 * node.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.firebase.database.DatabaseReference;
import com.norvevik.viewspark.database.FirebaseDataGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<FirebaseDataGateway> {
    private final AppModule module;

    private final Provider<DatabaseReference> databaseReferenceProvider;

    public RepositoryFactory(
            AppModule module, Provider<DatabaseReference> databaseReferenceProvider) {
        assert module != null;
        this.module = module;
        assert databaseReferenceProvider != null;
        this.databaseReferenceProvider = databaseReferenceProvider;
    }

    @Override
    public FirebaseDataGateway get() {
        return Preconditions.checkNotNull(module.provideRepository(databaseReferenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseDataGateway> create(
            AppModule module, Provider<DatabaseReference> databaseReferenceProvider) {
        return new RepositoryFactory(module, databaseReferenceProvider);
    }
}
