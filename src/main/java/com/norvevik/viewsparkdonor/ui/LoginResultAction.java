package com.norvevik.viewsparkdonor.ui;

final class LoginResultAction implements f.c.b_2 {
    private final LoginActivity activity;

    private LoginResultAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static f.c.b_2 create(LoginActivity activity) {
        return new LoginResultAction(activity);
    }

    @Override
    public void call(Object result) {
        LoginActivity.onLoginResult(activity, (Boolean) result);
    }
}
