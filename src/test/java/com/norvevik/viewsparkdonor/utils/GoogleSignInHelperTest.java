/*
 * Builds the Google sign-in client on a FragmentActivity through GoogleSignInHelper. It checks
 * that the client is connected and requests an ID token for default_web_client_id, read back from
 * the serverClientId extra of the sign-in intent.
 */
package com.norvevik.viewsparkdonor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.norvevik.viewsparkdonor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInHelperTest {

    @Test
    public void clientAsksForAnIdTokenOfTheWebClientId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleSignInHelper.initClient(activity);
        assertTrue(GoogleSignInHelper.googleApiClient.isConnected());
        assertEquals(activity.getString(R.string.default_web_client_id),
                Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.googleApiClient).getStringExtra("serverClientId"));
        // Signs out at the end, because googleApiClient is a static field that later tests see
        // too.
        GoogleSignInHelper.signOut();
    }
}
