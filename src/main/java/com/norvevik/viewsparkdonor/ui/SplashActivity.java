/*
 * Splash screen that first checks Google Play services, then opens MainActivity after a stored
 * delay. Any post_id extra is passed along as postId. onCreate shows a resolution dialog, or
 * finishes on an unsupported device. onPostCreate schedules the hand-off on a Handler, and
 * onDestroy removes it.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.util.Logger;

public class SplashActivity extends BaseActivity {
    private Handler handler = new Handler();
    /**
     * Assigned in onPostCreate after the runnable is posted. The runnable reads it only when the
     * delay has passed, so the value is already set by then.
     */
    String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_splash);

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int errorCode = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        if (errorCode != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(errorCode)) {
                // 9000 is the request code for the resolution dialog. The activity stays open, so
                // the delayed hand-off is still scheduled.
                googleAPI.getErrorDialog(SplashActivity.this, errorCode, 9000).show();
            }
            else {
                Logger.debug(layoutName, "This device is not supported.");
                finish();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Long splashDelay = donorRepository.getSplashDelay();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // Without a post_id extra, MainActivity is started with no postId extra.
                if (postId != null) {
                    intent.putExtra("postId", postId);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Runs only after a completed splash, not when the user leaves before the delay
                // ends.
                donorRepository.shortenSplashDelay();
                finish();
            }
        }, splashDelay);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postId =  bundle.getString("post_id", null);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens nothing
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
