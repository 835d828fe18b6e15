package com.norvevik.viewsparkdonor.ui;

final class LoginFailureAction implements f.c.b_2 {
    private final LoginActivity activity;

    private LoginFailureAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static f.c.b_2 create(LoginActivity activity) {
        return new LoginFailureAction(activity);
    }

    @Override
    public void call(Object error) {
        LoginActivity.onLoginFailure(activity, (Throwable) error);
    }
}
