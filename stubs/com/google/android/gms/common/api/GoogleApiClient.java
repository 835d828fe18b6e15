// Stand-in for Google Play services' GoogleApiClient (not served here): keeps its APIs and options and a
// connected flag; an auto-managed client is connected once built, as its activity has started.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
    private final Map<Api<?>, Object> apis;
    private boolean connected;

    private GoogleApiClient(Map<Api<?>, Object> apis, boolean connected) {
        this.apis = apis;
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public ConnectionResult blockingConnect() {
        // Succeeds at once with a default result, unlike the library, which blocks until connected
        // and can fail.
        connected = true;
        return new ConnectionResult();
    }

    public <O> O getOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private boolean autoManaged;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // The activity and listener are ignored; the library connects when the activity starts
            // and tells the listener of failures.
            autoManaged = true;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis, autoManaged);
        }
    }
}
