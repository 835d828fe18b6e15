package com.norvevik.viewsparkdonor.ui;

final class LoginCharityAction implements f.c.b_2 {
    private final LoginActivity activity;

    private LoginCharityAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static f.c.b_2 create(LoginActivity activity) {
        return new LoginCharityAction(activity);
    }

    @Override
    public void call(Object result) {
        LoginActivity.onCharityLoaded(activity, (com.google.a.a.f_2) result);
    }
}
