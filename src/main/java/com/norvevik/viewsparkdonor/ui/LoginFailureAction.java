/*
 * Error handler for a failed donor-data update. It signs the user out of Firebase, shows a long
 * profile_update_error toast, and logs the error with the activity's layout name as tag.
 */
package com.norvevik.viewsparkdonor.ui;

import android.widget.Toast;
import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.util.Logger;

final class LoginFailureAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginFailureAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoginActivity activity) {
        return new LoginFailureAction(activity);
    }

    @Override
    public void call(Object error) {
        // Signing out first means the failure does not leave a signed-in user whose donor data was
        // not saved.
        FirebaseAuth.getInstance().signOut();
        Toast.makeText(activity, AppResources.RString.profile_update_error, Toast.LENGTH_LONG).show();
        Logger.error(activity.layoutName, (Throwable) error, "Failed to update donor data.");
    }
}
