/*
 * Error handler for email sign-in. It logs the throwable, then shows the exception's own message
 * when it is an AuthException, and the generic auth_failed text otherwise.
 */
package com.norvevik.viewsparkdonor.ui;

import android.util.Log;
import android.widget.Toast;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.auth.AuthException;

final class LoginErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoginActivity activity) {
        return new LoginErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        Log.e(activity.layoutName, "signInWithEmail:failed", (Throwable) error);
        // An AuthException gets a long toast with its message. Any other error gets a short toast
        // with the fixed auth_failed string.
        if (error instanceof AuthException) {
            Toast.makeText(activity, ((Throwable) error).getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, AppResources.RString.auth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
