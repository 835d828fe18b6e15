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

    @BindView TextView profileName;
    @BindView TextView profileEmail;
    @BindView TextView profilePhone;
    @BindView ImageView profileImage;
    @BindView View userInfo;
    @BindView FrameLayout charityBanner;
    @BindView View donorOptions;
    @BindView View signIn;
    @BindView View signOut;

    MediaRenderer mediaRenderer;
    private f.m subscription;

    @OnClick void logOut(View view) {
        Logger.debug(resourceName, "User Sign-Out and redirect to Newsfeed");
        logOut();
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

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, AppResources.LayoutRes.fragment_account, container);
        mediaRenderer = MediaRenderer.builder().context(getContext()).rounded(true).build();
        loadProfile();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        subscription = com.b.a.a_2.a(authHelper.auth)
                .a(2L, TimeUnit.SECONDS)
                .a(f.a.b.a_2.a())
                .a(user -> loadProfile());
    }

    @Override
    public void onStop() {
        subscription.unsubscribe();
        super.onStop();
    }

    private void showSignedIn(boolean signedIn) {
        signIn.setVisibility(signedIn? View.GONE : View.VISIBLE);
        charityBanner.setVisibility(signedIn? View.GONE : View.VISIBLE);

        userInfo.setVisibility(signedIn? View.VISIBLE : View.GONE);
        donorOptions.setVisibility(signedIn? View.VISIBLE : View.GONE);
        signOut.setVisibility(signedIn? View.VISIBLE : View.GONE);
    }

    final void loadProfile() {
        if(authHelper.isSignedIn()) {
            FirebaseUser user = authHelper.getCurrentUser();
            database.getDonor(user.getUid()).a(
                    result -> {
                        if (result.b()) {
                            Donor donor = (Donor) result.c();
                            showSignedIn(true);
                            if (!com.google.a.a.l.a(donor.getName())) {
                                profileName.setText(donor.getName());
                            }
                            if (!com.google.a.a.l.a(donor.getEmail())) {
                                profileEmail.setText(donor.getEmail());
                            }
                            if (donor.getPhoneNumber() != null) {
                                String phone = donor.getPhoneNumber().replace("I", "").replace("+1", "");
                                // Numbers with at least 10 digits and no parentheses are shown as (xxx)-xxx-xxxx
                                String formatted = !phone.contains("(") && phone.length() >= 10
                                        ? "(" + phone.substring(0, 3) + ")-" + phone.substring(3, 6) + "-" + phone.substring(6)
                                        : phone;
                                profilePhone.setText(formatted);
                            }
                            mediaRenderer.render(donor, profileImage);
                        }
                    },
                    throwable -> Logger.error(resourceName, throwable, "Retrieving User Profile for %s", user.getUid())
            );

        } else {
            showSignedIn(false);
        }
    }
}
