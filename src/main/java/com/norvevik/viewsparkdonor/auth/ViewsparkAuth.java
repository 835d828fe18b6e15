/*
 * Signs users into a realm of the auth service and then into Firebase, and caches the signed-in
 * profile in private preferences. The constructor fetches the global config and passes it to a
 * result handler, or passes an absent value if the fetch fails. applyAuthServiceUrl builds the
 * Retrofit client and AuthAPI from that config. Until api is set, signup, login and forgot calls
 * fail at once. Login stores the returned profile, exchanges the returned token with Firebase, and
 * wipes the preferences if any step fails; getCurrentUser reads the stored profile back.
 */
package com.norvevik.viewsparkdonor.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.GlobalConfig;

import com.google.common.base.Optional;
import com.kelvinapps.rxfirebase.RxFirebaseAuth;
import rx.Completable;
import rx.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class ViewsparkAuth {

    private static final String PREFERENCE_NAME = "authData";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String EMAIL = "email";
    private static final String PHOTO_URL = "photoUrl";

    /**
     * Private preference file that holds the last signed-in user's profile under the key constants
     * above; RealmAuth writes and clears it, and getCurrentUser reads it.
     */
    private SharedPreferences preferences;

    // The api is initialized upon getting the required configuration value
    private AuthAPI api;
    /**
     * Kept beside api because handleApiError needs its converter to parse error bodies; it is
     * assigned before api, so a non-null api means it is already set.
     */
    private Retrofit retrofit;

    /**
     * Each call returns a new RealmAuth bound to the given realm, which fills the {realm} path
     * segment of every request.
     */
    public RealmAuth inRealm(String realm) {
        return new RealmAuth(realm);
    }

    public ViewsparkAuth(FirebaseDataGateway gateway, OkHttpClient httpClient, Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // A failed config fetch becomes an absent config, so the handler still runs and the
        // default base URL can apply.
        gateway.getGlobalConfig()
                .onErrorResumeNext(Single.just(Optional.absent()))
                .subscribe(ViewsparkAuthResultHandler.create(this, httpClient));
    }

    static void applyAuthServiceUrl(ViewsparkAuth auth, OkHttpClient httpClient, Optional<GlobalConfig> config) {
                    // A present config is mapped to a URL; an absent one falls back to the fixed
                    // default.
                    String baseUrl = config.transform(AuthServiceUrlMapper.getInstance())
                            .or("https://auth.service.example");

                    // createAsync runs calls through OkHttp's asynchronous enqueue, so subscribing
                    // does not block the caller; Gson handles the JSON bodies.
                    auth.retrofit = new Retrofit.Builder()
                            .client(httpClient)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(baseUrl)
                            .build();

                    auth.api = auth.retrofit.create(AuthAPI.class);
    }

    /**
     * Returns null when no id is stored, for example before any login or after a failed login
     * cleared the file; each other field may be null on its own.
     */
    public AuthUser getCurrentUser() {
        AuthUser user = null;

        String userId = preferences.getString(ID, null);
        if(userId != null) {
            user = new AuthUser();

            user.setId(userId);
            user.setName(preferences.getString(NAME, null));
            user.setFirstName(preferences.getString(FIRST_NAME, null));
            user.setLastName(preferences.getString(LAST_NAME, null));
            user.setEmail(preferences.getString(EMAIL, null));
            user.setPhotoUrl(preferences.getString(PHOTO_URL, null));
        }

        return user;
    }

    /**
     * Retrofit interface: each endpoint takes the realm as a path segment and a JSON body, and
     * returns one response as a Single.
     */
    private interface AuthAPI {

        @POST("v1/auth/{realm}/signup")
        Single<LoginResponse> execSignup(
                @Path("realm") String realm,
                @Body SignupRequest request);

        @POST("v1/auth/{realm}/login")
        Single<LoginResponse> execLogin(
                @Path("realm") String realm,
                @Body LoginRequest request);

        @POST("v1/auth/{realm}/forgot")
        Single<MessageResponse> execForgot(
                @Path("realm") String realm,
                @Body ForgotPasswordRequest request);
    }

    /**
     * Inner, non-static class, so it shares the enclosing instance's api, retrofit and
     * preferences; only inRealm constructs it.
     */
    public class RealmAuth {
        private String realm;

        private RealmAuth(String realm) {
            this.realm = realm;
        }

        /**
         * Emits true once the signup token signs into Firebase. It does not write the stored
         * profile, and its HTTP errors do not pass through handleApiError.
         */
        public Single<Boolean> signup(SignupRequest signupRequest) {
            // Initial validation
            if(api == null) {
                return Single.error(new RuntimeException("Auth system not initialized."));
            }

            return api.execSignup(realm, signupRequest)
                    .flatMap(response -> {
                        if(response.getToken() != null) {
                            return RxFirebaseAuth.signInWithCustomToken(FirebaseAuth.getInstance(), response.getToken()).toSingle();
                        }

                        // Without a token, the server's message becomes the error text if there is
                        // one; otherwise a generic message is used.
                        String errorMessage = "Failed to receive token";
                        if(response.getMessage() != null)
                            errorMessage = response.getMessage();

                        return Single.error(new IllegalArgumentException(errorMessage));
                    })
                    .map(firebaseResult -> {
                        // A Firebase result with no user counts as failure, even though the
                        // sign-in call itself succeeded.
                        if(firebaseResult.getUser() == null)
                            throw new RuntimeException("Failed to sign in with the provided token.");

                        return true;
                    });
        }

        public Single<Boolean> signInWithEmail(String email, String password) {
            LoginRequest request = new LoginRequest(LoginRequest.LOGIN_EMAIL, email, password, null, null);
            return execute(request);
        }

        public Single<Boolean> signInWithGoogle(GoogleSignInAccount account) {
            // Sends the Google ID token in the token field; the account must come from sign-in
            // options that request an ID token, as GoogleSignInHelper sets up.
            LoginRequest request = new LoginRequest(LoginRequest.LOGIN_GOOGLE, null, null, account.getIdToken(), null);
            return execute(request);
        }

        /**
         * Completes when the server accepts the request; an HTTP error becomes an AuthException
         * carrying the server's message.
         */
        public Completable sendForgotPasswordEmail(String email) {
            ForgotPasswordRequest request = new ForgotPasswordRequest(email);
            if(api == null) {
                return Completable.error(new RuntimeException("Auth system is not initialized."));
            }
            return api.execForgot(realm, request)
                    .onErrorResumeNext(this::handleApiError)
                    .toCompletable();
        }

        /**
         * Generic so it can serve as onErrorResumeNext for any Single type; it always returns an
         * error and only decides which one.
         */
        final <T> Single<T> handleApiError(Throwable t) {
            if(t instanceof HttpException) {
                try {
                    // Reuses the Gson converter registered on retrofit to parse the error body as
                    // a MessageResponse.
                    Converter<ResponseBody, MessageResponse> converter = retrofit.responseBodyConverter(MessageResponse.class, new Annotation[0]);
                    HttpException he = (HttpException) t;

                    MessageResponse message = converter.convert(he.response().errorBody());
                    return Single.error(new AuthException(message.getMessage(), t));
                } catch (IOException io) {
                    // If the error body can't be read or parsed, that IOException replaces the
                    // HTTP error.
                    return Single.error(io);
                }
            }

            return Single.error(t);
        }

        /**
         * Shared by both sign-in methods: post the login, store the profile, sign into Firebase
         * with the returned token, then emit true.
         */
        private Single<Boolean> execute(LoginRequest loginRequest) {
            // Initial validation
            if(api == null) {
                return Single.error(new RuntimeException("Auth system is not initialized."));
            }

            return api.execLogin(realm, loginRequest)
                    .onErrorResumeNext(this::handleApiError)
                    .flatMap(response -> {
                        // The profile is written before the token is checked. A missing user makes
                        // getUser() throw here, and any later failure also reaches the clear at
                        // the end.
                        preferences.edit().putString(ID, response.getUser().getId())
                                .putString(NAME, response.getUser().getName())
                                .putString(FIRST_NAME, response.getUser().getFirstName())
                                .putString(LAST_NAME, response.getUser().getLastName())
                                .putString(EMAIL, response.getUser().getEmail())
                                .putString(PHOTO_URL, response.getUser().getPhotoUrl())
                                .apply();

                        if(response.getToken() != null) {
                            return RxFirebaseAuth.signInWithCustomToken(FirebaseAuth.getInstance(), response.getToken()).toSingle();
                        }

                        // A login reply without a token is an error, so the profile just stored is
                        // cleared again.
                        return Single.error(new IllegalArgumentException("Auth token not found."));
                    })
                    .map(firebaseResult -> {
                        if(firebaseResult.getUser() == null)
                            throw new RuntimeException("Failed to sign in with the provided token.");

                        return true;
                    })
                    // A failed sign-in leaves no stored user data behind
                    .doOnError(error -> preferences.edit().clear().apply());
        }
    }
}
