package com.norvevik.viewsparkdonor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkdonor.AppResources.IdRes;
import com.norvevik.viewsparkdonor.AppResources.LayoutRes;
import com.norvevik.viewsparkdonor.AppResources.RString;
import com.norvevik.viewsparkdonor.auth.AuthException;
import com.norvevik.viewsparkdonor.auth.AuthUser;
import com.norvevik.viewsparkdonor.utils.GoogleSignInHelper;
import com.norvevik.viewsparkdonor.push.PushInstanceIdService;
import com.norvevik.viewsparkdonor.util.Logger;

import rx.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * A login screen that offers loginWithEmail/password and Google Sign In, with a link to the
 * registration screen.
 */
public class LoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set in onStart only when Play Services are available, so it stays null until that check
     * first passes.
     */
    private rx.Subscription subscription;

    // UI references.
    @BindView(IdRes.email)
    AutoCompleteTextView emailView;
    @BindView(IdRes.password)
    EditText passwordView;
    @BindView(IdRes.login_progress)
    View progressView;
    @BindView(IdRes.login_form)
    View loginFormView;

    private boolean playServicesAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_login);
    }

    /**
     * Uses GoogleApiAvailability to verify the following:
     * - Google Play Services is installed on the device
     * - Google Play Services is up to date
     * Then watches for a user that is already authenticated with Firebase. Such a user is sent
     * to the signup screen when their donor profile is incomplete, otherwise on to the main screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Without Play Services the auth state is never watched, and the user stays on this
        // screen.
        if (checkPlayServices(this)) {
            // The auth state listener also fires once on registration, so a user who is already
            // signed in is routed right away.
            subscription = com.kelvinapps.rxfirebase.RxFirebaseAuth.observeAuthState(session.firebaseAuth).map(FirebaseAuth::getCurrentUser)
                    // Emits nothing while no user is authenticated.
                    .filter(user -> user != null)
                    // Password users without a stored donor name still have to finish the signup.
                    .flatMap((FirebaseUser user) -> {
                        // Only accounts with a password provider are checked against the donor
                        // record. Other providers go straight to the main screen.
                        boolean hasPasswordProvider = false;
                        for (UserInfo info : user.getProviderData()) {
                            if ("password".equals(info.getProviderId())) {
                                hasPasswordProvider = true;
                                break;
                            }
                        }
                        // A missing donor record and a donor without a name both count as an
                        // incomplete signup.
                        return hasPasswordProvider
                                ? database.getDonor(user.getUid())
                                        .map(donor -> !donor.isPresent() || donor.get().getName() == null)
                                        .toObservable()
                                : rx.Observable.just(false);
                    })
                    .subscribe(needsSignUp -> {
                        if (needsSignUp) {
                            Log.d("login", "Will show signup screen.");
                            Intent intent = new Intent(this, CreateAccountActivity.class);
                            // Tells CreateAccountActivity to sign this user out if they back out
                            // of the signup.
                            intent.putExtra("already-authenticated", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Callers that only need the user signed in pass skipMain, so the
                            // activity just finishes and returns to them.
                            boolean skipMain = getIntent().getBooleanExtra("skipMain", false);
                            // The topic is "anonymous~" followed by the charity id, e.g.
                            // "anonymous~42" for id 42. It is left once a real user is signed in.
                            String topic = "anonymous~" + getString(RString.charity_id);
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                            if (!skipMain) {
                                startActivity(new Intent(this, MainActivity.class));
                            }
                            finish();
                        }
                    }, error -> Log.e(layoutName, "Checking the signed-in user failed", error));
        }
    }

    /**
     * Unsubscribes the subscription made in onStart, if Play Services are available.
     */
    @Override
    protected void onStop() {
        // The subscription is null when Play Services were never available. Unsubscribing an
        // already-stopped subscription has no effect.
        if (subscription != null) subscription.unsubscribe();
        super.onStop();
    }

    /**
     * Bound to the google_sign_in click event from activity_login. On a background thread,
     * connects the Google API client if needed, signs out any previous Google account and then
     * starts the Google Sign-In flow.
     *
     * @param view Android View emitting the click event.
     */
    @OnClick
    void doGoogleSignIn(View view) {
        // blockingConnect and await block the calling thread, so this runs on the io scheduler.
        // The sign-in intent is then started on the main thread.
        Single.fromCallable(() -> {
                    if (!GoogleSignInHelper.googleApiClient.isConnected()) {
                        GoogleSignInHelper.googleApiClient.blockingConnect();
                    }
                    // Signing out first makes Google show the account picker instead of reusing
                    // the last account.
                    Auth.GoogleSignInApi.signOut(GoogleSignInHelper.googleApiClient).await();
                    return Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.googleApiClient);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(intent -> startActivityForResult(intent, 1),
                        error -> Log.e("login", "Error while doing google login", error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the Google sign-in started in doGoogleSignIn. 2404 belongs to the Play
        // Services error dialog.
        if (requestCode == 1) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in is ignored without any message.
            if (result.isSuccess()) {
                // Unhide the Progress Bar and Hide the Sign In Buttons
                showProgress(true);
                assert result.getSignInAccount() != null;
                final GoogleSignInAccount googleAccount = result.getSignInAccount();

                Logger.debug(layoutName, "Sign-in attempt with Google for %s [%s]",
                        googleAccount.getEmail(), googleAccount.getId());

                if (googleAccount.getPhotoUrl() !=null) {
                    Logger.debug(layoutName, "User Profile Picture for %s (according to GoogleSignInApi): %s",
                            googleAccount.getEmail(), googleAccount.getPhotoUrl().toString());
                } else {
                    Logger.debug(layoutName, "No User Profile Picture received from GoogleSignInApi");
                }

                // Sign in with the Google account for this charity
                auth.inRealm(getString(RString.charity_id))
                        .signInWithGoogle(googleAccount)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> showProgress(false))
                        .subscribe(success -> {
                            // After authentication, the Firebase user's name, email and photo
                            // overwrite the donor record. If saving fails, saveDonor signs the
                            // user out again.
                            saveDonor(createDonorFromUser(auth.getCurrentUser()));
                            Logger.debug(layoutName, "signInWithCredential:success");
                        }, error -> {
                            Logger.error(layoutName, error, "signInWithCredential:failed");
                            // AuthException messages are shown as they are. Any other error gets
                            // the generic auth_failed text.
                            if (error instanceof AuthException) {
                                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, RString.auth_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    /**
     * A listener that is notified in response to the User clicking on an action/key event within
     * the passwordView EditText. If the specified action is the login action or EditorInfo.IME_NULL,
     * then emailSignIn is called.
     *
     * @param textView The Android TextView that the callback is bound to.
     * @param id       The specific action/key event that was received.
     * @param event    The KeyEvent that caused the action.
     * @return True if the listener has consumed the event, False otherwise.
     */
    @OnEditorAction
    boolean passwordLogin(TextView textView, int id, KeyEvent event) {
        // Handles the layout's login action id and IME_NULL, which a hardware Enter key sends.
        // Other actions are left to the default handling.
        if (id == IdRes.login || id == EditorInfo.IME_NULL) {
            emailSignIn(textView);
            return true;
        }
        return false;
    }

    /**
     * go to the {@link MainActivity} to sign in later
     *
     * @param view the skip_sign_in textview
     */
    @OnClick
    void skipSignIn(View view) {
        donorRepository.setSkipLogin(true);
        // getCallingActivity is non-null only when this screen was started for a result. If
        // MainActivity started it that way, finishing returns there. Otherwise MainActivity is
        // started so the user does not leave the app.
        if (getCallingActivity() == null || !getCallingActivity().getClassName().equals(
                MainActivity.class.getName()))
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * go to the {@link CreateAccountActivity} to create the user account
     *
     * @param view the sign_up textview
     */
    @OnClick
    void goToSignUp(View view) {
        startActivity(new Intent(this, CreateAccountActivity.class));
        // Finishing keeps Back on the signup screen from returning to this login form.
        finish();
    }

    /**
     * Bound to email_sign_in from activity_login, when clicked, this method is called. If Play
     * Services are available, it will attempt to signIn with the E-mail address and password
     * combination presented in the EditText's within the Layout of this screen.
     *
     * @param v The View that is supposed to receive the input.
     */
    @OnClick
    void emailSignIn(View v) {
        // If Play Services are unavailable, the check may show a resolution dialog or finish this
        // activity, and the form is not validated.
        if (checkPlayServices(this)) {
            // Reset errors.
            emailView.setError(null);
            passwordView.setError(null);

            final String email = emailView.getText().toString();
            final String password = passwordView.getText().toString();
            View focusView = null;
            boolean cancel = false;

            // Check that a password was entered.
            if (TextUtils.isEmpty(password)) {
                passwordView.setError(getString(RString.error_field_required));
                focusView = passwordView;
                cancel = true;
            }

            // Check for a valid password, if the user entered one.
            if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
                passwordView.setError(getString(RString.error_invalid_password));
                focusView = passwordView;
                cancel = true;
            }

            // Check for a valid email address.
            if (TextUtils.isEmpty(email)) {
                emailView.setError(getString(RString.error_field_required));
                focusView = emailView;
                cancel = true;
            } else if (!isEmailValid(email)) {
                emailView.setError(getString(RString.error_invalid_email));
                focusView = emailView;
                cancel = true;
            }

            // cancel is only set together with focusView, so focusView is non-null here.
            if (cancel) {
                // There was an error; don't attempt loginWithEmail and focus the
                // form field with an error.
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // perform the user loginWithEmail attempt.
                showProgress(true);
                auth.inRealm(getString(RString.charity_id))
                        .signInWithEmail(email, password)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> showProgress(false))
                        .subscribe(success -> saveDonor(createDonorFromUser(auth.getCurrentUser())), error -> {
                            Log.e(layoutName, "signInWithEmail:failed", error);
                            if (error instanceof AuthException) {
                                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, RString.auth_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    Donor createDonorFromUser(AuthUser user) {
        // Log the user's information and build a Donor from it
        String fullName = (user.getName() != null) ? user.getName() : "EMPTY/NULL";
        String userPhotoUri = (user.getPhotoUrl() != null) ? user.getPhotoUrl().toString() : "EMPTY/NULL";

        Logger.debug(layoutName, "User Data retrieved from Firebase: Email -> %s, FullName -> %s" +
                " PhotoUrl -> %s", user.getEmail(), fullName, userPhotoUri);

        // The photo Uri is null when the user has no photo URL.
        return new Donor(user.getName(), user.getEmail(),
                user.getPhotoUrl() != null ? Uri.parse(user.getPhotoUrl()) : null);
    }

    void saveDonor(Donor donor) {
        // The push token is registered only after the donor record is saved. A failed save signs
        // the user out, so no signed-in user is left without donor data.
        database.updateDonor(donor)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(savedDonor -> {
                    Logger.debug(layoutName, "Donor data updated.");
                    PushInstanceIdService.registerToken(donorRepository, database);
                }, error -> {
                    FirebaseAuth.getInstance().signOut();
                    Toast.makeText(this, RString.profile_update_error, Toast.LENGTH_LONG).show();
                    Logger.error(layoutName, error, "Failed to update donor data.");
                });
    }

    /**
     * Only requires an '@' anywhere, so "a@" passes and "a.b" fails.
     */
    private boolean isEmailValid(String email) {
        //TODO: Replace this with your own logic
        return email.contains("@");
    }

    /**
     * Accepts 6 or more characters: "abcdef" passes and "abcde" fails.
     */
    private boolean isPasswordValid(String password) {
        //TODO: Replace this with your own logic
        return password.length() > 5;
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows Google's
     * dialog and keeps the activity. Any other error shows a toast and finishes it. Either way the
     * field records the result.
     */
    public boolean checkPlayServices(Activity activity) {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 2404;

        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        final int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.d("login", getString(RString.msg_error_device_not_supported));
                Toast.makeText(this, getString(RString.msg_error_device_not_supported), Toast.LENGTH_LONG).show();
                finish();
            }
            playServicesAvailable = false;
        } else {
            playServicesAvailable = true;
        }

        return playServicesAvailable;
    }

    /**
     * Bound to forgot_password TextView. If Play Services are available, presents a Dialog where
     * the user can enter their e-mail address to request a password reset.
     *
     * @param view the forgot_password textview
     */
    @OnClick
    void forgotPassword(View view) {

        if (checkPlayServices(this)) {
            // This local EditText shadows the emailView field, so the address typed in the login
            // form is neither prefilled nor changed.
            final EditText emailView = new EditText(getBaseContext());
            Log.d(layoutName, "Opening Reset Password Dialog");
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    .setTitle(RString.forgot_password_dialog_title)
                    .setMessage(RString.forgot_password_dialog_hint)
                    .setView(emailView)
                    .setPositiveButton(android.R.string.yes, (DialogInterface dialog, int which) -> {
                        String email = emailView.getText().toString();
                        // An empty entry just closes the dialog without sending a request.
                        if (email != null && !email.isEmpty()) {
                            showProgress(true);
                            Log.d(layoutName, String.format("Password for %s will be reset", email));
                            auth.inRealm(getString(RString.charity_id))
                                    .sendForgotPasswordEmail(email)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .doAfterTerminate(() -> showProgress(false))
                                    .subscribe(() -> {
                                        Log.d(layoutName, "Reset Password request Successfully sent to Auth service");
                                        Toast.makeText(this, RString.forgot_password_dialog_action_sent,
                                                Toast.LENGTH_LONG).show();
                                        // Recreating the activity resets the form once the reset
                                        // mail has been requested.
                                        recreate();
                                    }, error -> {
                                        if (error instanceof AuthException) {
                                            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(this, RString.forgot_password_failed,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    });
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }
    }

    /**
     * Shows the progress UI and hides the loginWithEmail form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            loginFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Selects the email rows of the device owner's profile contact, with primary addresses
        // first.
        return new CursorLoader(this,
                // Retrieve data rows for the device user's 'profile' contact.
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY), EmailQuery.PROJECTION,
                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE + " = ?", new String[]{
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onEmailsLoaded(loader, cursor);
    }

    /**
     * Invoked when the e-mail addresses of the device user's profile contact have been loaded.
     *
     * @param loader The Loader returned by onCreateLoader
     * @param cursor The Cursor object containing the list
     */
    public void onEmailsLoaded(Loader<Cursor> loader, Cursor cursor) {
        List<String> emails = new ArrayList<>();
        // On an empty cursor, isAfterLast is already true after moveToFirst, so the list stays
        // empty.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Column 0 is Email.ADDRESS, the first entry of EmailQuery.PROJECTION.
            emails.add(cursor.getString(0));
            cursor.moveToNext();
        }

        addEmailsToAutoComplete(emails);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        //TODO: Implement this
    }

    private void addEmailsToAutoComplete(List<String> emailAddressCollection) {
        //Create adapter to tell the AutoCompleteTextView what to show in its dropdown list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, emailAddressCollection);

        // Replaces any adapter set earlier, so only the latest result is offered.
        emailView.setAdapter(adapter);
    }

    private interface EmailQuery {
        /**
         * ADDRESS must stay first, because onEmailsLoaded reads column 0.
         */
        String[] PROJECTION = {ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract
                        .Contacts.Data.IS_PRIMARY,};
    }
}
