package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;

public final class BaseFragmentMembersInjector implements a.a_2<BaseFragment> {
  private final javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider;
  private final javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider;
  private final javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider;
  private final javax.a.a_2<ViewsparkAuth> authProvider;

  public BaseFragmentMembersInjector(javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider, javax.a.a_2<ViewsparkAuth> authProvider) {  
    assert donorRepositoryProvider != null;
    this.donorRepositoryProvider = donorRepositoryProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  public static a.a_2<BaseFragment> create(javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider, javax.a.a_2<ViewsparkAuth> authProvider) {  
      return new BaseFragmentMembersInjector(donorRepositoryProvider, databaseProvider, utilProvider, authProvider);
  }

  @Override
  public void a(BaseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.donorRepository = donorRepositoryProvider.b();
    instance.database = databaseProvider.b();
    instance.authHelper = utilProvider.b();
    instance.viewsparkAuth = authProvider.b();
  }
}
