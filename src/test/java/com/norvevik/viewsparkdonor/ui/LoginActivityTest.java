/*
 * Drives LoginActivity end to end against a local auth service that holds one password account.
 * The service URL is written to global/config so the screen can find it. Tests fill the email and
 * password views and click sign-in, then poll until an activity starts or a toast appears. They
 * check the Firebase user, the donor record under viewspark/donors/<uid>, and where the screen
 * went next. Other cases cover validation messages, password reset, skipping sign-in, a Google
 * sign-in result, and a user who is already signed in when the screen starts.
 */
package com.norvevik.viewsparkdonor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.common.base.Optional;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkdonor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import rx.Single;
import standin.AuthServiceStandIn;

public class LoginActivityTest extends ScreenTestBase {
    /**
     * A fresh service per test, stopped in tearDown.
     */
    private AuthServiceStandIn authService;

    @Before
    public void setUp() throws Exception {
        authService = AuthServiceStandIn.start();
        authService.addAccount("ann@example.com", "secret1", "Ann", "Lee");
        // Must be seeded before start(), because the screen reads the service URL from
        // global/config.
        DatabaseTestHelper.seed("global/config", "{'authServiceUrl': '" + authService.getUrl() + "'}");
    }

    @After
    public void tearDown() {
        authService.stop();
    }

    private LoginActivity start() {
        // setup() runs create through resume; idle() then lets the first database reads finish.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DatabaseTestHelper.idle();
        return activity;
    }

    private static Intent awaitStarted(Activity activity) {
        // The start may come from an asynchronous callback, so the test polls with peek, which
        // does not consume it, and then takes it.
        DatabaseTestHelper.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void signIn(LoginActivity activity, String email, String password) {
        activity.emailView.setText(email);
        activity.passwordView.setText(password);
        // click also idles the main looper, so the next click in the same test is not swallowed by
        // debouncing.
        click(activity.findViewById(R.id.email_sign_in));
    }

    @Test
    public void goodPasswordReachesMainAndSavesDonor() throws Exception {
        // The uid is assigned by the auth service and also names the signed-in Firebase user.
        String uid = accountId("ann@example.com");
        // The donor record exists with only a short name; sign-in should add the email and write
        // the full name.
        DatabaseTestHelper.seed("viewspark/donors/" + uid, "{'name': 'Ann'}");
        LoginActivity activity = start();
        signIn(activity, "ann@example.com", "secret1");

        Intent next = awaitStarted(activity);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Waits on the email field because the donor save finishes after the navigation.
        DatabaseTestHelper.waitUntil(() -> DatabaseTestHelper.valueAt("viewspark/donors/" + uid + "/email") != null);
        Map<?, ?> donor = (Map<?, ?>) DatabaseTestHelper.valueAt("viewspark/donors/" + uid);
        assertEquals("ann@example.com", donor.get("email"));
        // "Ann Lee" comes from the first and last names registered with the account, not from the
        // seeded 'Ann'.
        assertEquals("Ann Lee", donor.get("name"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes, so Back does not return to it.
        assertTrue(activity.isFinishing());
        // The request body with the password is not written to the device log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains("secret1")));
    }

    @Test
    public void emptyInvalidAndWrongCredentialsShowErrors() {
        LoginActivity activity = start();
        // Both fields empty: each gets the "required" error.
        signIn(activity, "", "");
        assertEquals("This field is required", activity.emailView.getError().toString());
        assertEquals("This field is required", activity.passwordView.getError().toString());

        // "ann" fails the email check, and "abc" has 3 characters, below the minimum of 6.
        signIn(activity, "ann", "abc");
        assertEquals("This email address is invalid", activity.emailView.getError().toString());
        assertEquals("Password must be at least 6 characters", activity.passwordView.getError().toString());

        // Passes local validation, so the request reaches the service. Rejection must show a
        // toast, leave no user signed in and keep the form visible.
        signIn(activity, "ann@example.com", "wrong-password");
        DatabaseTestHelper.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, activity.loginFormView.getVisibility());
    }

    @Test
    public void forgotPasswordSendsResetForTheTypedEmail() {
        LoginActivity activity = start();
        // The dialog holds one text field, which findEditText locates in the window's view tree.
        click(activity.findViewById(R.id.forgot_password));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("ann@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        DatabaseTestHelper.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password reset e-mail sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipSignInMarksSkipAndOpensMain() {
        LoginActivity activity = start();
        // Skip works synchronously, so no waiting is needed before reading the started activity.
        click(activity.findViewById(R.id.skip_sign_in));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("donor-preferences", Context.MODE_PRIVATE).getBoolean("skip-login", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleSignInResultSignsInAndSavesDonor() {
        // Registers an id token that the service accepts for a Google account.
        authService.addGoogleAccount("google-token-1", "bob@example.com", "Bob", "Ray");
        LoginActivity activity = start();
        // Feeds onActivityResult directly with request code 1 and the extras a Google sign-in
        // result carries; no Google UI is involved.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("idToken", "google-token-1").putExtra("id", "g1").putExtra("email", "bob@example.com"));

        DatabaseTestHelper.waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseTestHelper.waitUntil(() -> DatabaseTestHelper.valueAt("viewspark/donors/" + uid + "/name") != null);
        // "Bob Ray" is built from the first and last names registered with the Google account.
        assertEquals("Bob Ray", DatabaseTestHelper.valueAt("viewspark/donors/" + uid + "/name"));
        assertEquals("bob@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void signedInPasswordUserWithoutNameGoesToSignUp() {
        // Already signed in as d9, with no donor record giving a name.
        DatabaseTestHelper.signIn("d9", "new@example.com", "password");
        LoginActivity activity = start();

        Intent next = awaitStarted(activity);
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        // This extra tells the sign-up screen to skip creating the account.
        assertTrue(next.getBooleanExtra("already-authenticated", false));
    }

    @Test
    public void signedInUserWhoseDonorLookupFailsStaysOnLogin() {
        DatabaseTestHelper.signIn("d9", "new@example.com", "password");
        // Only create() runs here, so database can be replaced before start and resume trigger the
        // donor lookup.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        LoginActivity activity = controller.get();
        // Every getDonor call fails, as if the read were denied.
        activity.database = new FirebaseDataGateway(FirebaseDatabase.getInstance().getReference("viewspark"), activity) {
            @Override
            public Single<Optional<Donor>> getDonor(String donorId) {
                return Single.error(new RuntimeException("Permission denied"));
            }
        };
        controller.start().resume().visible();
        DatabaseTestHelper.idle();
        // A failed lookup keeps the user on the login screen: nothing is started and the activity
        // is not finishing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The user id the auth service stand-in gave the account (it names the signed-in Firebase user). */
    private String accountId(String email) throws Exception {
        // Reads the service's private accountsByEmail map; each email maps to a field map whose
        // "id" entry is the uid. Renaming the field makes this throw NoSuchFieldException.
        Field accounts = AuthServiceStandIn.class.getDeclaredField("accountsByEmail");
        accounts.setAccessible(true);
        return ((Map<String, Map<String, String>>) accounts.get(authService)).get(email).get("id");
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
