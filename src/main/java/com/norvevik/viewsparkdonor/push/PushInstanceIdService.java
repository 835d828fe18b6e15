/*
 * Keeps the device's Firebase push token linked to the signed-in donor. On creation and on each
 * token refresh it first unregisters any stored token, then fetches the current one and, for a
 * signed-in non-anonymous user, registers it through FirebaseDataGateway after a five-second
 * delay. DonorPreferences holds the last token the backend accepted: the success callback writes
 * it and removeToken clears it. The two collaborators are set by dependency injection in onCreate,
 * so registerToken must not run before that.
 */
package com.norvevik.viewsparkdonor.push;

import android.util.Log;

import com.google.common.base.Strings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MainApplication;
import com.norvevik.viewsparkdonor.util.UserSession;

import rx.Single;

import java.util.concurrent.TimeUnit;

public class PushInstanceIdService extends FirebaseInstanceIdService {
    /**
     * Package-private so the token callbacks log under the same tag.
     */
    static final String TAG = "push-registration";
    /**
     * Set during onCreate by the injector; null before that.
     */
    public com.norvevik.viewsparkdonor.utils.DonorPreferences userStore;
    public FirebaseDataGateway databaseClient;

    public UserSession authHelper = new UserSession(FirebaseAuth.getInstance());

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication())
                .getAppComponent()
                .injectPushService(this);

        Log.d(TAG, "InstanceId service started.");
        // Runs after injection so userStore and databaseClient are set.
        registerToken(userStore, databaseClient);
    }

    @Override
    public void onTokenRefresh() {
        registerToken(userStore, databaseClient);
        super.onTokenRefresh();
    }

    public static void registerToken(DonorPreferences userStore, FirebaseDataGateway database) {
        // The previous token is unregistered first so the user's token list does not keep an old
        // entry; removeToken also clears the stored id.
        if (!Strings.isNullOrEmpty(userStore.getInstanceId())) {
            removeToken(userStore, database);
        }
        final String token = FirebaseInstanceId.getInstance().getToken();
        // With no token yet, nothing is registered on this pass.
        if (token == null) {
            Log.d(TAG, "FirebaseInstanceId.getInstance().getToken() retrieved nothing");
            return;
        }
        Log.d(TAG, "New/Updated Firebase InstanceId Token retrieved: " + token);
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Tokens are linked only to signed-in, non-anonymous users.
        if (firebaseUser == null || firebaseUser.isAnonymous()) {
            Log.d(TAG, "The InstanceId token will not be related with any user");
            return;
        }
        // The save waits five seconds; the token is stored locally only on success, and a failure
        // signs the user out through TokenSaveErrorCallback.
        Single
                .just(true)
                .delay(5L, TimeUnit.SECONDS)
                .flatMap(DonorTokenSaveFunction.create(database, token))
                .subscribe(DonorTokenAppendedCallback.create(userStore, token), TokenSaveErrorCallback.getInstance());
    }

    public static void removeToken(DonorPreferences userStore, FirebaseDataGateway database) {
        final String tokenToRemove = userStore.getInstanceId();
        Logger.debug(TAG, "Trying to remove the current User's Firebase InstanceId Token (%s) ", tokenToRemove);
        // The stored id is cleared before the remote result is known, so it stays cleared whether
        // the removal succeeds or fails.
        userStore.setInstanceId(null);
        database.registerPushToken(false, tokenToRemove, "donors")
                .subscribe(TokenRemovedCallback.getInstance(), TokenRemoveErrorCallback.getInstance());
    }

}
