/*
 * Wires the dependency graph for one AppModule. Each provided object gets a factory wrapped in
 * DoubleCheck, so the first get() calls the module and every later get() on that component returns
 * the same instance. Members injectors for activities, fragments and the push service read from
 * these same providers, so they all share one repository, preferences object, session and auth
 * object. A component can only be made through Builder, which refuses to build without a module.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService_MembersInjector;
import com.norvevik.viewsparkdonor.ui.BaseActivity;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.ui.BaseFragmentMembersInjector;
import com.norvevik.viewsparkdonor.ui.BaseActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<DonorPreferences> localDataSourceProvider;

  private Provider<DatabaseReference> databaseReferenceProvider;

  private Provider<FirebaseDataGateway> repositoryProvider;

  private Provider<UserSession> sessionProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<ViewsparkAuth> authProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment>
      baseFragmentMembersInjector;

  private MembersInjector<PushInstanceIdService>
      pushServiceMembersInjector;

  private Provider<FirebaseAnalytics> analyticsProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must exist before it is passed to a factory that depends on it. So
   * the database reference comes before the repository, and both the repository and the HTTP
   * client come before auth.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.localDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(builder.appModule));
    this.databaseReferenceProvider = DoubleCheck.provider(DatabaseReferenceFactory.create(builder.appModule));
    this.repositoryProvider =
        DoubleCheck.provider(RepositoryFactory.create(builder.appModule, databaseReferenceProvider));
    this.sessionProvider = DoubleCheck.provider(UserSessionFactory.create(builder.appModule));
    this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(builder.appModule));
    this.authProvider =
        DoubleCheck.provider(AuthFactory.create(builder.appModule, repositoryProvider, httpClientProvider));
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            localDataSourceProvider, repositoryProvider, sessionProvider, authProvider);
    this.baseFragmentMembersInjector =
        BaseFragmentMembersInjector.create(
            localDataSourceProvider, repositoryProvider, sessionProvider, authProvider);
    // The push service receives only the preferences and the repository, not the session or auth.
    this.pushServiceMembersInjector =
        PushInstanceIdService_MembersInjector.create(
            localDataSourceProvider, repositoryProvider);
    this.analyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(builder.appModule));
  }

  @Override
  public void injectBaseActivity(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectBaseFragment(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPushService(PushInstanceIdService pushService) {
    pushServiceMembersInjector.injectMembers(pushService);
  }

  @Override
  public FirebaseAnalytics getAnalytics() {
    return analyticsProvider.get();
  }

  /**
   * Each call to build makes a fresh component with its own set of single instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws NullPointerException at once, so build's check only catches a module
      // that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
