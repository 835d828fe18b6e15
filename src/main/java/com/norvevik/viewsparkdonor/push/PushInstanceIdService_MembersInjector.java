/*
 * Dagger members injector for PushInstanceIdService: built from two providers, it fills the
 * service's public userStore and databaseClient fields, taking a fresh value from each provider on
 * every injectMembers call.
 */
package com.norvevik.viewsparkdonor.push;

import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushInstanceIdService_MembersInjector implements MembersInjector<PushInstanceIdService> {
  private final Provider<DonorPreferences> userProvider;
  private final Provider<FirebaseDataGateway> databaseProvider;

  public PushInstanceIdService_MembersInjector(
      Provider<DonorPreferences> userProvider,
      Provider<FirebaseDataGateway> databaseProvider) {
    // These null checks run only when assertions are enabled.
    assert userProvider != null;
    this.userProvider = userProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<PushInstanceIdService> create(
      Provider<DonorPreferences> userProvider,
      Provider<FirebaseDataGateway> databaseProvider) {
    return new PushInstanceIdService_MembersInjector(
        userProvider, databaseProvider);
  }

  @Override
  public void injectMembers(PushInstanceIdService instance) {
    if (instance == null) {
      // Rejects a null target up front with a clear message.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned here, before onCreate calls registerToken.
    instance.userStore = userProvider.get();
    instance.databaseClient = databaseProvider.get();
  }
}
