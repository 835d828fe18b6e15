/*
 * Hides the LoginActivity progress indicator. Being an Action0, it takes no value, so it fits
 * hooks that run after either success or error.
 */
package com.norvevik.viewsparkdonor.ui;

final class LoginCompletedAction implements rx.functions.Action0 {
    private final LoginActivity activity;

    private LoginCompletedAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LoginActivity activity) {
        return new LoginCompletedAction(activity);
    }

    @Override
    public void call() {
        activity.showProgress(false);
    }
}
