package com.norvevik.viewsparkdonor.ui;

final class LoginCompletedAction implements f.c.a_2 {
    private final LoginActivity activity;

    private LoginCompletedAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static f.c.a_2 create(LoginActivity activity) {
        return new LoginCompletedAction(activity);
    }

    @Override
    public void a() {
        LoginActivity.onLoginCompleted(activity);
    }
}
