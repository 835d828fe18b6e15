// Stand-in for Google Play services' GoogleSignInApi (not served here). The sign-in intent carries the requested
// server client id; the result intent carries the account as string extras "id", "email", "idToken",
// "photoUrl" (a result without "idToken" is a cancelled sign-in).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> signOut(GoogleApiClient client);

    final class IntentSignIn implements GoogleSignInApi {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
            return new Intent(ACTION_SIGN_IN).putExtra("serverClientId", options == null ? null : options.serverClientId);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Every result without idToken, null data included, gets one status code; Play
            // services tells failure kinds apart.
            if (data == null || data.getStringExtra("idToken") == null) {
                return new GoogleSignInResult(null, new Status(12501));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                    data.getStringExtra("idToken"), data.getStringExtra("photoUrl"));
            return new GoogleSignInResult(account, new Status(0));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(client.isConnected() ? 0 : 4));
        }
    }
}
