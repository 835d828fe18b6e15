/*
 * Builds a ViewsparkAuth on demand by pulling a repository and an HTTP client from their providers
 * and handing them to AppModule.provideAuth. It caches nothing itself. In DaggerAppComponent it is
 * wrapped in DoubleCheck, so those pulls happen only once per component.
 */
package com.norvevik.viewsparkdonor.util;

import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthFactory implements Factory<ViewsparkAuth> {
    private final AppModule module;

    private final Provider<FirebaseDataGateway> repositoryProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    public AuthFactory(
            AppModule module,
            Provider<FirebaseDataGateway> repositoryProvider,
            Provider<OkHttpClient> httpClientProvider) {
        // assert only checks when assertions are enabled; otherwise a null argument is stored and
        // fails later, inside get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public ViewsparkAuth get() {
        // A null result from the module throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideAuth(repositoryProvider.get(), httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ViewsparkAuth> create(
            AppModule module,
            Provider<FirebaseDataGateway> repositoryProvider,
            Provider<OkHttpClient> httpClientProvider) {
        return new AuthFactory(module, repositoryProvider, httpClientProvider);
    }
}
