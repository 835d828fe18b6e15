/*
 * Holds one app-wide Google API client for sign-in. initClient must run on an activity before
 * signOut can do anything. It configures Google sign-in to request an ID token for the app's web
 * client id, plus profile and email. signOut asks Google to sign the account out and reports the
 * result through the shared SignOutCallback.
 */
package com.norvevik.viewsparkdonor.utils;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.norvevik.viewsparkdonor.AppResources;

public class GoogleSignInHelper {
    /**
     * Static, null until the first initClient call, and replaced on each later call.
     */
    public static GoogleApiClient googleApiClient;
    static String logTag = "GoogleApiClient";

    private static ConnectionFailedListener connectionListener = new ConnectionFailedListener();

    public static void initClient(FragmentActivity activity) {
        String serverClientId = activity.getString(AppResources.RString.default_web_client_id);
        Log.i(logTag, "Web client id is " + serverClientId);
        // requestIdToken makes the signed-in account carry the ID token that
        // RealmAuth.signInWithGoogle sends to the auth service.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestProfile()
                .requestScopes(new Scope("email"), new Scope("profile"))
                .requestEmail()
                .build();
        googleApiClient =
                new GoogleApiClient.Builder(activity)
                        .enableAutoManage(activity, connectionListener)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
    }

    public static void signOut() {
        // With a null or disconnected client it only logs, and nothing is signed out.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient)
                    .setResultCallback(SignOutCallback.getInstance());
        } else {
            Log.d(logTag, "Ignoring Disconnection from GoogleApiClient: Not a Google User");
        }
    }
}
