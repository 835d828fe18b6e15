/*
 * Fills the sign-up form of CreateAccountActivity and checks field errors, the created auth user
 * and the donor record written to the test database. Each test starts an AuthServiceStandIn and
 * seeds its URL into global/config, then launches the activity with the already-authenticated
 * extra, fills the fields through fill, which also taps sign-up, and waits for the activity to
 * finish when a submit should succeed.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.CreateAccountActivity;
import com.norvevik.viewsparkdonor.ui.ScreenTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.AuthServiceStandIn;

public class CreateAccountFragmentTest extends ScreenTestBase {
    private AuthServiceStandIn authService;

    @Before
    public void setUp() throws Exception {
        // Started anew for each test and stopped in tearDown.
        authService = AuthServiceStandIn.start();
        DatabaseTestHelper.seed("global/config", "{'authServiceUrl': '" + authService.getUrl() + "'}");
    }

    @After
    public void tearDown() {
        authService.stop();
    }

    /**
     * The flag becomes the already-authenticated extra; idle lets pending database work finish
     * before the form is used.
     */
    private static CreateAccountActivity start(boolean alreadyAuthenticated) {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class,
                new Intent().putExtra("already-authenticated", alreadyAuthenticated)).setup().get();
        DatabaseTestHelper.idle();
        return activity;
    }

    private static CreateAccountFragment form(CreateAccountActivity activity) {
        return (CreateAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.create_account_fragment);
    }

    private static void fill(CreateAccountFragment form, String first, String last, String phone, String email,
                             String password, String confirm) {
        form.nameView.setText(first);
        form.lastNameView.setText(last);
        form.phoneView.setText(phone);
        form.emailView.setText(email);
        form.passwordView.setText(password);
        form.confirmPasswordView.setText(confirm);
        click(form.signUpButton);
    }

    /**
     * null means the field has no error set.
     */
    private static String error(android.widget.EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void newAccountIsCreatedAndItsDonorSaved() {
        CreateAccountActivity activity = start(false);
        fill(form(activity), "Bob", "Ray", "555-123-4567", "bob@example.com", "secret1", "secret1");

        DatabaseTestHelper.waitUntil(activity::isFinishing);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("bob@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("Bob Ray", DatabaseTestHelper.valueAt("viewspark/donors/" + uid + "/name"));
        // The phone is stored with +1 before the number exactly as typed, dashes kept.
        assertEquals("+1555-123-4567", DatabaseTestHelper.valueAt("viewspark/donors/" + uid + "/phoneNumber"));
        // The full name also lands in the user-info entry of the donor-preferences shared
        // preferences.
        assertTrue(activity.getSharedPreferences("donor-preferences", Context.MODE_PRIVATE).getString("user-info", "").contains("Bob Ray"));
    }

    @Test
    public void validationShowsEachFieldError() {
        CreateAccountActivity activity = start(false);
        CreateAccountFragment form = form(activity);
        // With every field empty, each of the four required fields reports its error; the phone
        // field is not checked here.
        fill(form, "", "", "", "", "", "");
        assertEquals("This field is required", error(form.nameView));
        assertEquals("This field is required", error(form.lastNameView));
        assertEquals("This field is required", error(form.emailView));
        assertEquals("This field is required", error(form.passwordView));

        // A five-digit phone, an email without @ and a three-character password each fail their
        // own check, six characters being the minimum.
        fill(form, "Bob", "Ray", "12345", "bob", "abc", "abc");
        assertEquals("Invalid phone number", error(form.phoneView));
        assertEquals("This email address is invalid", error(form.emailView));
        assertEquals("Password must be at least 6 characters", error(form.passwordView));

        // The bracketed phone form is submitted here; the mismatch is reported on the password
        // field, the form stays visible and no user is signed in.
        fill(form, "Bob", "Ray", "(555) 123-4567", "bob@example.com", "secret1", "secret2");
        assertEquals("Passwords must match", error(form.passwordView));
        assertEquals(null, error(form.emailView));
        assertEquals(View.VISIBLE, form.createAccountView.getVisibility());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void alreadyAuthenticatedDonorCompletesProfile() {
        DatabaseTestHelper.signIn("d5", "carol@example.com", "password");
        CreateAccountActivity activity = start(true);
        CreateAccountFragment form = form(activity);
        // With the already-authenticated extra the email and password fields are hidden, so only
        // the names are filled.
        assertEquals(View.GONE, form.emailView.getVisibility());
        assertEquals(View.GONE, form.passwordView.getVisibility());

        fill(form, "Carol", "Fox", "", "", "", "");

        DatabaseTestHelper.waitUntil(activity::isFinishing);
        assertEquals("Carol Fox", DatabaseTestHelper.valueAt("viewspark/donors/d5/name"));
        // The email in the donor record comes from the signed-in account, not from the form.
        assertEquals("carol@example.com", DatabaseTestHelper.valueAt("viewspark/donors/d5/email"));
    }
}
