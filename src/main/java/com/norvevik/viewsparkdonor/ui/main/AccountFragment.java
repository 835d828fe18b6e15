/*
 * Shows the signed-in donor's profile, or a sign-in prompt when nobody is signed in. It also
 * routes taps to sign-in, sign-out, giving history and notification settings. loadProfile decides
 * which set of views to show and fills them from the donor record. It runs once when the view is
 * created and again whenever the auth state settles while the fragment is started. The
 * subscription opened in onStart is released in onStop.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseUser;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MediaRenderer;

import java.util.concurrent.TimeUnit;

public class AccountFragment extends BaseFragment {

    @BindView(AppResources.IdRes.profile_name) TextView profileName;
    @BindView(AppResources.IdRes.profile_email) TextView profileEmail;
    @BindView(AppResources.IdRes.profile_phone) TextView profilePhone;
    @BindView(AppResources.IdRes.profile_image) ImageView profileImage;
    @BindView(AppResources.IdRes.user_info) View userInfo;
    @BindView(AppResources.IdRes.charity_banner) FrameLayout charityBanner;
    @BindView(AppResources.IdRes.donor_options) View donorOptions;
    @BindView(AppResources.IdRes.sign_in) View signIn;
    @BindView(AppResources.IdRes.sign_out) View signOut;

    /**
     * Built in onCreateView to draw the donor image as a circle, and used by loadProfile for every
     * profile load.
     */
    MediaRenderer mediaRenderer;
    /**
     * Non-null only between onStart and onStop.
     */
    private rx.Subscription subscription;

    @OnClick void logOut(View view) {
        // Where the user ends up after signOut() depends on the base class, not on this fragment.
        Logger.debug(resourceName, "User Sign-Out and redirect to Newsfeed");
        signOut();
    }

    @OnClick void logIn(View view) {
        Logger.debug(resourceName, "User has requested to Log-in");
        redirectIfLoggedOut();
    }

    @OnClick void showGivingHistory(View view) {
        startActivity(new Intent(getContext(), GivingHistoryActivity.class));
    }

    @OnClick void configureNotifications(View view) {
        startActivity(new Intent(getContext(), NotificationPreferenceActivity.class));
    }

    /**
     * loadProfile runs before the view is returned, so the first frame already reflects the
     * current sign-in state.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, AppResources.LayoutRes.fragment_account, container);
        mediaRenderer = MediaRenderer.builder().setContext(getContext()).setCircleImage(true).build();
        loadProfile();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // debounce waits until the auth state has been quiet for 2 seconds, so a burst of changes
        // causes one reload. observeOn moves that reload to the main thread because loadProfile
        // touches views. The emitted user is ignored, and loadProfile reads the current user from
        // authHelper again.
        subscription = com.kelvinapps.rxfirebase.RxFirebaseAuth.observeAuthState(authHelper.firebaseAuth)
                .debounce(2L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(user -> loadProfile());
    }

    @Override
    public void onStop() {
        // Relies on onStart having assigned subscription first.
        subscription.unsubscribe();
        super.onStop();
    }

    /**
     * The two groups are mutually exclusive. Signed in shows userInfo, donorOptions and signOut
     * and hides signIn and charityBanner. Signed out is the reverse.
     */
    void showSignedIn(boolean signedIn) {
        signIn.setVisibility(signedIn? View.GONE : View.VISIBLE);
        charityBanner.setVisibility(signedIn? View.GONE : View.VISIBLE);

        userInfo.setVisibility(signedIn? View.VISIBLE : View.GONE);
        donorOptions.setVisibility(signedIn? View.VISIBLE : View.GONE);
        signOut.setVisibility(signedIn? View.VISIBLE : View.GONE);
    }

    /**
     * When the donor lookup returns an empty Optional, nothing changes, so the views keep whatever
     * they showed before. Name and email are overwritten only when non-empty, so earlier text
     * stays if the new value is blank.
     */
    final void loadProfile() {
        if(authHelper.isLoggedIn()) {
            FirebaseUser user = authHelper.getCurrentUser();
            database.getDonor(user.getUid()).subscribe(
                    result -> {
                        if (result.isPresent()) {
                            Donor donor = result.get();
                            showSignedIn(true);
                            if (!com.google.common.base.Strings.isNullOrEmpty(donor.getName())) {
                                profileName.setText(donor.getName());
                            }
                            if (!com.google.common.base.Strings.isNullOrEmpty(donor.getEmail())) {
                                profileEmail.setText(donor.getEmail());
                            }
                            if (donor.getPhoneNumber() != null) {
                                // Example: "+15551234567" becomes "5551234567", which is formatted
                                // as "(555)-123-4567". Everything from the seventh digit onward
                                // goes into the last group, so "12345678901" becomes
                                // "(123)-456-78901". Anything shorter than 10 characters, or
                                // already containing "(", is shown as stripped.
                                String phone = donor.getPhoneNumber().replace("I", "").replace("+1", "");
                                // Numbers with at least 10 digits and no parentheses are shown as (xxx)-xxx-xxxx
                                String formatted = !phone.contains("(") && phone.length() >= 10
                                        ? "(" + phone.substring(0, 3) + ")-" + phone.substring(3, 6) + "-" + phone.substring(6)
                                        : phone;
                                profilePhone.setText(formatted);
                            }
                            mediaRenderer.display(donor, profileImage);
                        }
                    },
                    throwable -> Logger.error(resourceName, throwable, "Retrieving User Profile for %s", user.getUid())
            );

        } else {
            // No lookup is made when signed out; only the visibility switches.
            showSignedIn(false);
        }
    }
}
