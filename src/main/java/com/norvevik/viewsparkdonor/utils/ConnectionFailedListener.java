/*
 * Logs an error when a Google API client connection fails, as registered by GoogleSignInHelper;
 * the ConnectionResult itself is ignored.
 */
package com.norvevik.viewsparkdonor.utils;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Equis", "Connection Failed while trying to reach the Google API Service");
    }
}
