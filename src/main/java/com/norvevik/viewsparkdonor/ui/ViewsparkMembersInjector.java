package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;

public final class ViewsparkMembersInjector implements a.a_2<BaseActivity> {
  private final javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider;
  private final javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider;
  private final javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider;
  private final javax.a.a_2<ViewsparkAuth> authProvider;

  public ViewsparkMembersInjector(javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider, javax.a.a_2<ViewsparkAuth> authProvider) {  
    assert donorRepositoryProvider != null;
    this.donorRepositoryProvider = donorRepositoryProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  public static a.a_2<BaseActivity> create(javax.a.a_2<com.norvevik.viewsparkdonor.utils.DonorPreferences> donorRepositoryProvider, javax.a.a_2<com.norvevik.viewspark.database.FirebaseDataGateway> databaseProvider, javax.a.a_2<com.norvevik.viewsparkdonor.util.UserSession> utilProvider, javax.a.a_2<ViewsparkAuth> authProvider) {  
      return new ViewsparkMembersInjector(donorRepositoryProvider, databaseProvider, utilProvider, authProvider);
  }

  @Override
  public void a(BaseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.component = donorRepositoryProvider.b();
    instance.database = databaseProvider.b();
    instance.session = utilProvider.b();
    instance.auth = authProvider.b();
  }
}
