/*
 * Click handler for a dialog holding an email field. When the text is non-empty, it shows progress
 * and asks the auth client, scoped to the charity's realm, to send a password-reset email. Results
 * are delivered on the main thread. After the request ends either way, LoginCompleteAction runs;
 * success goes to LoginDismissAction and errors to LoginErrorHandler. The click itself returns at
 * once, since the request runs only through the subscription.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.util.Log;
import com.norvevik.viewsparkdonor.AppResources;
import rx.android.schedulers.AndroidSchedulers;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;
    private final EditText input;

    private LoginDialogClickListener(LoginActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public static DialogInterface.OnClickListener create(LoginActivity activity, EditText input) {
        return new LoginDialogClickListener(activity, input);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = input.getText().toString();
        // Empty input returns without showing progress or sending any request.
        if (email != null && !email.isEmpty()) {
            activity.showProgress(true);
            Log.d(activity.layoutName, String.format("Password for %s will be reset", email));
            // The realm comes from the charity_id string resource. observeOn moves the callbacks
            // to the Android main thread, where view updates such as showProgress have to run.
            activity.auth.inRealm(activity.getString(AppResources.RString.charity_id))
                    .sendForgotPasswordEmail(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(LoginCompleteAction.create(activity))
                    .subscribe(LoginDismissAction.create(activity), LoginErrorHandler.create(activity));
        }
    }
}
