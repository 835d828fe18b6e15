package com.norvevik.viewsparkdonor.ui;

import com.google.firebase.auth.FirebaseUser;

final class LoginUserFunc implements f.c.f_2 {
    private static final LoginUserFunc instance = new LoginUserFunc();

    private LoginUserFunc() {
    }

    public static f.c.f_2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object user) {
        return LoginActivity.mapUser((FirebaseUser) user);
    }
}
