/*
 * Collects a donor's name and phone, validates them, and submits them. Email and password are also
 * collected unless the hosting activity's intent marks the user as already authenticated. For a
 * new user, the form goes through a viewsparkAuth signup in the charity's realm; on success,
 * DonorUpdateCallback saves the donor locally and calls registerDonor to write it to the database.
 * For an authenticated user, the donor is written directly with database.updateDonor. The sibling
 * callback classes receive each result and reach back into this fragment's package-private fields
 * to toggle the progress bar and the sign-up button.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.auth.SignupRequest;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;

public class CreateAccountFragment extends BaseFragment {

    @BindView(AppResources.IdRes.confirm_password_label)
    TextView confirmPasswordLabel;

    @BindView(AppResources.IdRes.confirm_password)
    EditText confirmPasswordView;

    @BindView(AppResources.IdRes.content_view)
    View contentView;

    @BindView(AppResources.IdRes.create_account_view)
    View createAccountView;

    @BindView(AppResources.IdRes.email_label)
    TextView emailLabel;

    @BindView(AppResources.IdRes.email)
    EditText emailView;

    @BindView(AppResources.IdRes.last_name)
    EditText lastNameView;

    @BindView(AppResources.IdRes.name)
    EditText nameView;

    @BindView(AppResources.IdRes.password_label)
    TextView passwordLabel;

    @BindView(AppResources.IdRes.password)
    EditText passwordView;

    @BindView(AppResources.IdRes.phone)
    EditText phoneView;

    @BindView(AppResources.IdRes.signup_progress)
    ProgressBar progressBar;

    @BindView(AppResources.IdRes.sign_up)
    Button signUpButton;

    /**
     * Set in onAttach from the intent extra, which happens before onCreateView, so both the hidden
     * fields and the choice of validation see the final value; it stays false when the extra is
     * absent.
     */
    private boolean alreadyAuthenticated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be bound by
        // the time it returns.
        final View view = createView(inflater, AppResources.LayoutRes.fragment_create_account, container);

        progressBar.setVisibility(View.GONE);
        // Formats digits as the user types; validatePhone accepts the dashed and parenthesised
        // shapes this produces.
        phoneView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // An authenticated user already has credentials, so the email and password inputs and
        // their labels are hidden, and the email is later taken from FirebaseAuth instead.
        if (alreadyAuthenticated) {
            emailView.setVisibility(View.GONE);
            emailLabel.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            passwordLabel.setVisibility(View.GONE);
            confirmPasswordView.setVisibility(View.GONE);
            confirmPasswordLabel.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * No id is given here; the binding class attaches this method to the sign_up button through a
     * debouncing listener.
     */
    @OnClick
    void signUp(final View view) {
        // Clears errors left by the previous attempt before validation runs again and sets them
        // anew.
        emailView.setError(null);
        passwordView.setError(null);

        final String firstName = nameView.getText().toString();
        final String lastName = lastNameView.getText().toString();
        final String email = emailView.getText().toString();
        final String phone = phoneView.getText().toString();
        final String password = passwordView.getText().toString();

        // Non-short-circuit so every invalid field gets its error shown
        boolean valid = validateRequired(nameView) & validateRequired(lastNameView) & validatePhone();
        // Email and password are only checked for new accounts, because for authenticated users
        // those fields are hidden and left empty.
        if (!alreadyAuthenticated) {
            valid = valid & validateEmail() & validatePassword();
        }

        if (valid) {
            // The full name is built from the two parts, for example "Ada" and "Lovelace" give
            // "Ada Lovelace".
            String name = firstName + " " + lastName;
            Donor donor = new Donor();
            donor.setName(name);
            donor.setFirstName(firstName);
            donor.setLastName(lastName);
            donor.setEmail(email);
            // Phone is optional; "555-123-4567" is stored as "+1555-123-4567", and an empty field
            // leaves the donor's number unset.
            if (phone != null && !phone.isEmpty()) {
                donor.setPhoneNumber("+1" + phone);
            }

            // Disabling the button and hiding the form stops a second submission while the request
            // runs; the result callbacks restore both.
            signUpButton.setEnabled(false);
            showProgress(true);

            if (alreadyAuthenticated) {
                // The hidden email field holds nothing useful, so the signed-in Firebase user's
                // email replaces it; this path relies on a current user being present.
                donor.setEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                // ResetSignUpCallback runs after either success or error; DonorSavedCallback then
                // saves locally and finishes the activity.
                database.updateDonor(donor).doAfterTerminate(ResetSignUpCallback.create(this))
                    .subscribe(DonorSavedCallback.create(this, donor), SignUpErrorCallback.create(this));

            } else {

                SignupRequest signupRequest = new SignupRequest();
                signupRequest.setEmail(email);
                signupRequest.setPassword(password);
                signupRequest.setFirstName(firstName);
                signupRequest.setLastName(lastName);
                // The request carries the phone as typed, without the "+1" prefix that the donor
                // object gets.
                signupRequest.setPhoneNumber(phone);

                // The realm comes from the charity_id string resource, and results are delivered
                // on the main thread because the callbacks touch views.
                viewsparkAuth.inRealm(getString(AppResources.RString.charity_id))
                    .signup(signupRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DonorUpdateCallback.create(this, donor), SignUpFailureCallback.create(this));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the boolean extra "already-authenticated" from the hosting activity's intent,
        // defaulting to false.
        this.alreadyAuthenticated = getActivity().getIntent().getBooleanExtra("already-authenticated", false);
    }

    /**
     * Second step of a new signup, called by DonorUpdateCallback. FinishCallback closes the
     * activity however the write ends, UserCreatedCallback handles success, and
     * DonorUpdateErrorCallback handles failure.
     */
    void registerDonor(Donor donor) {
        Log.i("signup", "Donor pn is : " + donor.getPhoneNumber());
        database.updateDonor(donor).doAfterTerminate(FinishCallback.create(this))
            .subscribe(UserCreatedCallback.create(this), DonorUpdateErrorCallback.create(this));
    }

    /**
     * Returns false and sets the required-field error when the text is empty, otherwise true.
     */
    private boolean validateRequired(EditText field) {
        if (TextUtils.isEmpty(field.getText().toString())) {
            field.setError(getString(AppResources.RString.error_field_required));
            return false;
        }
        return true;
    }

    /**
     * An empty phone passes; otherwise the text must match the regex, which accepts for example
     * "(555) 123-4567", "555-123-4567", "5551234567" or "555123-4567".
     */
    private boolean validatePhone() {
        boolean valid = true;
        String phoneNumber = phoneView.getText().toString();
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            if (!phoneNumber.matches("^(\\([0-9]{3}\\) |[0-9]{3}-?)[0-9]{3}-?[0-9]{4}$")) {
                phoneView.setError(getString(AppResources.RString.error_invalid_phone));
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Requires a non-empty value containing "@", so "a@b" passes while "ab" gets the invalid-email
     * error.
     */
    private boolean validateEmail() {
        if (validateRequired(emailView)) {
            String email = emailView.getText().toString();
            if (!email.contains("@")) {
                emailView.setError(getString(AppResources.RString.error_invalid_email));
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * The && means confirm is only checked once password is non-empty. The password must be at
     * least six characters. A mismatch error is also written to passwordView, so with "abc" and
     * "abd" the mismatch message replaces the length message.
     */
    private boolean validatePassword() {
        if (validateRequired(passwordView) && validateRequired(confirmPasswordView)) {
            String password = passwordView.getText().toString();
            String confirmPassword = confirmPasswordView.getText().toString();

            boolean valid = true;

            if (password.length() <= 5) {
                passwordView.setError(getString(AppResources.RString.error_invalid_password));
                valid = false;
            }

            if (!password.equals(confirmPassword)) {
                passwordView.setError(getString(AppResources.RString.error_passwords_must_match));
                valid = false;
            }

            return valid;
        }
        return false;
    }

    /**
     * Shows the progress UI.
     */
    void showProgress(final boolean show) {
        // The progress bar and the form are shown alternately, never both at once.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        createAccountView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
