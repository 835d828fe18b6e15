/*
 * Supplies the app's shared objects from one Android context, one Firebase database and one
 * charity id, each through a provide method that the generated factories call. The database
 * reference is rooted at the charity id, so the repository built on it reads and writes only under
 * that node. The auth object is built from that repository plus the HTTP client.
 */
package com.norvevik.viewsparkdonor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.auth.ViewsparkAuth;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppModule {
    /**
     * The context is handed to every object that needs one; MainApplication passes the Application
     * itself, so it outlives any activity.
     */
    private Context context;
    private FirebaseDatabase database;
    private String charityId;

    public AppModule(Context context, FirebaseDatabase database, String charityId) {
        this.context = context;
        this.database = database;
        this.charityId = charityId;
    }

    OkHttpClient provideHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies carry credentials and tokens: logged by debuggable (debug) builds only
        logging.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    ViewsparkAuth provideAuth(FirebaseDataGateway repository, OkHttpClient httpClient) {
        return new ViewsparkAuth(repository, httpClient, context);
    }

    DonorPreferences provideDataSource() {
        return new DonorPreferences(context);
    }

    FirebaseAnalytics provideAnalytics() {
        return FirebaseAnalytics.getInstance(context);
    }

    UserSession provideUserSession() {
        return new UserSession(FirebaseAuth.getInstance());
    }

    /**
     * Each call returns a reference for the path named by charityId; for example, "abc" gives the
     * child node "abc" of the database root.
     */
    DatabaseReference provideDatabaseReference() {
        return database.getReference(charityId);
    }

    FirebaseDataGateway provideRepository(DatabaseReference ref) {
        return new FirebaseDataGateway(ref, context);
    }
}
