/*
 * Tests ViewsparkAuth against a local auth service started once for the class with one email
 * account and one Google account. setUp clears Firebase state, writes the service URL into
 * global/config, then builds a gateway-backed auth for the viewspark realm. Each test signs in,
 * signs up or asks for a password email through RealmAuth and checks the Rx result and the
 * Firebase user; service error texts must reach the caller unchanged.
 */
package com.norvevik.viewsparkdonor.auth;

import static com.norvevik.viewsparkdonor.util.RxAwait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvevik.viewspark.database.FirebaseDataGateway;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.observers.TestSubscriber;
import standin.AuthServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ViewsparkAuthTest {
    /**
     * Shared by all tests; started in startService and stopped in stopService.
     */
    private static AuthServiceStandIn service;
    private ViewsparkAuth auth;
    private ViewsparkAuth.RealmAuth realm;

    @BeforeClass
    public static void startService() throws Exception {
        service = AuthServiceStandIn.start();
        service.addAccount("ann@example.org", "secret1", "Ann", "Lee");
        service.addGoogleAccount("google-id-token-1", "bo@example.org", "Bo", "Ray");
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void setUp() throws Exception {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.getInstance().signOut();
        // The auth reads its service URL from this entry; calls made before it is loaded fail, as
        // the last test shows.
        FirebaseDatabase.getInstance().getReference("global/config/authServiceUrl").setValue(service.getUrl());
        auth = newAuth();
        realm = auth.inRealm("viewspark");
        // Waiting on an empty observable lets the new auth load the URL before the test runs.
        await(rx.Observable.empty());
    }

    private static ViewsparkAuth newAuth() {
        return newAuth(new OkHttpClient());
    }

    private static ViewsparkAuth newAuth(OkHttpClient httpClient) {
        Context context = RuntimeEnvironment.getApplication();
        // The gateway is rooted at viewspark, while the URL lives under global/config beside it.
        FirebaseDataGateway gateway = new FirebaseDataGateway(FirebaseDatabase.getInstance().getReference("viewspark"), context);
        return new ViewsparkAuth(gateway, httpClient, context);
    }

    private static Throwable error(TestSubscriber<?> subscriber) {
        // Fails the test unless exactly one error was emitted, then returns it.
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void emailLoginStoresUserAndSignsInToFirebase() throws Exception {
        await(realm.signInWithEmail("ann@example.org", "secret1").toObservable()).assertValue(true);

        AuthUser user = auth.getCurrentUser();
        assertEquals("Ann Lee", user.getName());
        // The stored user and the Firebase user share one id.
        assertEquals(user.getId(), FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("ann@example.org", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void googleLoginSignsInTheAccountOfTheResultIntent() throws Exception {
        // The idToken extra matches the Google account registered in startService.
        Intent result = new Intent().putExtra("idToken", "google-id-token-1").putExtra("email", "bo@example.org");
        await(realm.signInWithGoogle(Auth.GoogleSignInApi.getSignInResultFromIntent(result).getSignInAccount())
                .toObservable()).assertValue(true);
        assertEquals("bo@example.org", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void serviceErrorsCarryTheServiceMessage() throws Exception {
        Throwable wrongPassword = error(await(realm.signInWithEmail("ann@example.org", "nope").toObservable()));
        assertTrue(wrongPassword instanceof AuthException);
        assertEquals("Invalid email or password", wrongPassword.getMessage());
        // A refused login leaves Firebase signed out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        Throwable unknownForgot = error(await(realm.sendForgotPasswordEmail("nobody@example.org").toObservable()));
        assertTrue(unknownForgot instanceof AuthException);
        assertEquals("No account for this email", unknownForgot.getMessage());
    }

    @Test
    public void loginWithoutTokenOrWithBadTokenKeepsNoUser() throws Exception {
        for (String token : new String[]{null, "not-a-token"}) {
            // The interceptor rewrites the token field of each service reply: null in the first
            // pass, a string that is not a token in the second.
            ViewsparkAuth tokenless = newAuth(new OkHttpClient.Builder().addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                // Reading the body consumes it, so a new body with the same content type replaces
                // it.
                JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
                // addProperty with a null String writes JSON null.
                body.addProperty("token", token);
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body.toString())).build();
            }).build());
            await(rx.Observable.empty());
            // Either token makes the login fail, and no user is stored.
            error(await(tokenless.inRealm("viewspark").signInWithEmail("ann@example.org", "secret1").toObservable()));
            assertNull(tokenless.getCurrentUser());
        }
    }

    @Test
    public void signupSignsInNewAccountAndShowsRefusalMessage() throws Exception {
        SignupRequest request = new SignupRequest();
        request.setEmail("cy@example.org");
        request.setPassword("secret2");
        request.setFirstName("Cy");
        await(realm.signup(request).toObservable()).assertValue(true);
        assertEquals("cy@example.org", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // Signing up again with the same email is refused with IllegalArgumentException carrying
        // the service text.
        Throwable again = error(await(realm.signup(request).toObservable()));
        assertTrue(again instanceof IllegalArgumentException);
        assertEquals("Email already in use", again.getMessage());
    }

    @Test
    public void forgotPasswordCompletesForKnownEmail() throws Exception {
        TestSubscriber<Object> sent = await(realm.sendForgotPasswordEmail("ann@example.org").toObservable());
        sent.assertNoErrors();
        // The Completable finishes without a value once the service accepts the email.
        sent.assertCompleted();
    }

    @Test
    public void callsBeforeServiceUrlIsKnownFailAsNotInitialized() throws Exception {
        // There is no await after newAuth, so these calls are made before the URL has loaded.
        ViewsparkAuth.RealmAuth early = newAuth().inRealm("viewspark");
        rx.Single<Boolean> login = early.signInWithEmail("ann@example.org", "secret1");
        rx.Single<Boolean> signup = early.signup(new SignupRequest());
        rx.Completable forgot = early.sendForgotPasswordEmail("ann@example.org");
        // Login and forgot-password share one message text and signup has a slightly different
        // one; the test pins each exact string.
        assertEquals("Auth system is not initialized.", error(await(login.toObservable())).getMessage());
        assertEquals("Auth system not initialized.", error(await(signup.toObservable())).getMessage());
        assertEquals("Auth system is not initialized.", error(await(forgot.toObservable())).getMessage());
    }
}
