/*
 * Copies four dependencies from Dagger providers into a BaseFragment's public fields. Each
 * injectMembers call runs get() on every provider, so provider scoping decides whether fragments
 * share instances. BaseFragment.createView reaches this through the application component.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;

public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {
  private final javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider;
  private final javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider;
  private final javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider;
  private final javax.inject.Provider<ViewsparkAuth> authProvider;

  public BaseFragmentMembersInjector(javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider, javax.inject.Provider<ViewsparkAuth> authProvider) {  
    // The asserts only check when assertions are enabled. Otherwise a null provider is stored and
    // fails later at get().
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
   * Static factory that forwards to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static dagger.MembersInjector<BaseFragment> create(javax.inject.Provider<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.inject.Provider<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.inject.Provider<com.norvevik.viewsparkdonor.util.UserSession> sessionProvider, javax.inject.Provider<ViewsparkAuth> authProvider) {  
      return new BaseFragmentMembersInjector(donorRepositoryProvider, databaseProvider, sessionProvider, authProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    // A null instance fails here with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.donorRepository = donorRepositoryProvider.get();
    instance.database = databaseProvider.get();
    // Here the session provider fills authHelper and the auth provider fills viewsparkAuth. In
    // BaseActivity the same providers fill fields named session and auth.
    instance.authHelper = sessionProvider.get();
    instance.viewsparkAuth = authProvider.get();
  }
}
