/*
 * Sets up process-wide services once, at app start: multidex, Firebase, Vimeo, crash reporting,
 * the Dagger component, Picasso with a disk-cached HTTP client, Joda time and a Retrofit instance.
 * Other code reaches the component, the Retrofit instance and the tracker through getters. These
 * return null, or fail, until onCreate has run.
 */
package com.norvevik.viewsparkdonor.util;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.norvevik.viewsparkdonor.R;
import com.squareup.picasso.Picasso;
import com.vimeo.networking.Configuration;
import com.vimeo.networking.VimeoClient;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainApplication extends Application{

  private AppComponent appComponent;

  private Interceptor mOfflineInterceptor = OfflineCacheInterceptor.getInstance();
  private Interceptor mOnlineInterceptor = OnlineCacheInterceptor.getInstance();
  private Tracker tracker;
  private GoogleAnalytics analytics;
  private Retrofit retrofit;

  /**
   * Lazily creates a single tracker under the lock; analytics is only set in onCreate, so calling
   * this earlier throws NullPointerException.
   */
  public synchronized  Tracker getTracker(){
      if (tracker == null) {
          tracker = analytics.newTracker(R.xml.global_tracker);
      }
      return tracker;
    }

  @Override
  protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);

      // Enable multidex, before any library is initialised
      MultiDex.install(this);
  }

  @Override
  public void onCreate() {
      super.onCreate();

      analytics = GoogleAnalytics.getInstance(this);

      // FirebaseApp is initialised first. Persistence is switched on before the Dagger component
      // touches the database, because Firebase accepts that setting only before the database
      // instance is first used.
      FirebaseApp.initializeApp(this);

      // Vimeo configuration
      VimeoClient.initialize(buildVimeoConfiguration().build());

      // Initialize Crashlytics
      Fabric.with(this, new Crashlytics());

      // Enable offline storage for firebase
      FirebaseDatabase.getInstance().setPersistenceEnabled(true);

      // Init Dagger dependencies
      appComponent = DaggerAppComponent.builder()
              .appModule(new AppModule(this, FirebaseDatabase.getInstance(), getString(R.string.charity_id)))
              .build();

      // Log the app open event to Firebase
      appComponent.getAnalytics().logEvent("app_open", null);

      // HTTP response cache
      File httpCacheDirectory = new File(getCacheDir(), "gcsCache");
      // mkdirs also creates any missing parent folders.
      if (!httpCacheDirectory.exists()) {
          httpCacheDirectory.mkdirs();
      }

      int size = 100 * 1024 * 1024; // 100 MB
      Cache cache = new Cache(httpCacheDirectory,size);

      // Cached HTTP client for Picasso
      OkHttpClient httpClient = new OkHttpClient.Builder()
              .cache(cache)
              .addInterceptor(mOfflineInterceptor)
              .addNetworkInterceptor(mOnlineInterceptor)
              .build();

      // In the client given to Picasso, the offline interceptor runs as an application interceptor
      // on every request, including those served from cache. The online interceptor runs as a
      // network interceptor, so it rewrites only responses fetched over the network, before the
      // cache stores them.
      Picasso picasso = new Picasso.Builder(this)
              .downloader(new OkHttp3Downloader(httpClient))
              .build();
      // Picasso allows its singleton to be set only once per process, so this belongs in onCreate.
      Picasso.setSingletonInstance(picasso);

      JodaTimeAndroid.init(this);

      // HTTP logging
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
      // This client is separate from the cached image client, so Retrofit calls bypass the disk
      // cache.
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();

      // Retrofit
      retrofit = new Retrofit.Builder()
              .client(client)
              .baseUrl(System.getProperty("viewspark.vimeoPlayerUrl", "https://player.vimeo.com/"))
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .build();
  }

  public AppComponent getAppComponent() {
      return appComponent;
  }

  public Retrofit getRetrofit() {
      return retrofit;
  }

  /**
   * Returns the builder unbuilt, so callers can adjust it; onCreate builds it straight away.
   */
  public Configuration.Builder buildVimeoConfiguration() {
      // Vimeo configuration
      String clientAccessToken = getString(R.string.access_token);
      Configuration.Builder configBuilder = new Configuration.Builder(clientAccessToken);
      return configBuilder;
  }
}
