/*
 * Produces the OkHttpClient from AppModule on each get() and throws NullPointerException on null.
 * Because it is wrapped in DoubleCheck, the single client it builds is the one AuthFactory
 * receives.
 */
package com.norvevik.viewsparkdonor.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public HttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
      return Preconditions.checkNotNull(module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new HttpClientFactory(module);
  }
}
