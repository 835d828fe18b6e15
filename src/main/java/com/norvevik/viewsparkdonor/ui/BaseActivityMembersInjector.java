/*
 * Copies four dependencies from Dagger providers into the fields of a BaseActivity. The providers
 * are stored once, when the injector is built. Each injectMembers call then calls get() on every
 * provider. Whether the activity gets a shared instance or a new one therefore depends on how each
 * provider is scoped.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;

public final class BaseActivityMembersInjector implements dagger.MembersInjector<BaseActivity> {
  private final javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider;
  private final javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider;
  private final javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider;
  private final javax.inject.Provider<ViewsparkAuth> authProvider;

  public BaseActivityMembersInjector(javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider, javax.inject.Provider<ViewsparkAuth> authProvider) {  
    // These asserts only run when the JVM has assertions enabled. With assertions off, a null
    // provider is stored, and the failure shows up later as a NullPointerException at get() in
    // injectMembers.
    assert donorRepositoryProvider != null;
    this.donorRepositoryProvider = donorRepositoryProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  /**
   * Static factory that only forwards to the constructor and returns the result typed as
   * dagger.MembersInjector.
   */
  public static dagger.MembersInjector<BaseActivity> create(javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider, javax.inject.Provider<ViewsparkAuth> authProvider) {  
      return new BaseActivityMembersInjector(donorRepositoryProvider, databaseProvider, sessionProvider, authProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    // Checking null first makes the failure name its cause, instead of surfacing at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one at a time. If a provider throws, every field after it stays unset,
    // while the ones before it are already written.
    instance.donorRepository = donorRepositoryProvider.get();
    instance.database = databaseProvider.get();
    instance.session = sessionProvider.get();
    instance.auth = authProvider.get();
  }
}
