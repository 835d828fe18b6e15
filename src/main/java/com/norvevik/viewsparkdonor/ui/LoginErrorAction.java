package com.norvevik.viewsparkdonor.ui;

final class LoginErrorAction implements f.c.b_2 {
    private final LoginActivity activity;

    private LoginErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static f.c.b_2 create(LoginActivity activity) {
        return new LoginErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        LoginActivity.onLoginError(activity, (Throwable) error);
    }
}
