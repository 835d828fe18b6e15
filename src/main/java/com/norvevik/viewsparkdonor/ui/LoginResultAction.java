/*
 * Sign-in success handler. It ignores the emitted value, builds a donor from the auth client's
 * current user and saves it through the activity.
 */
package com.norvevik.viewsparkdonor.ui;

final class LoginResultAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginResultAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoginActivity activity) {
        return new LoginResultAction(activity);
    }

    @Override
    public void call(Object result) {
        // The current user is read when the callback runs, not taken from the emitted result.
        activity.saveDonor(activity.createDonorFromUser(activity.auth.getCurrentUser()));
    }
}
