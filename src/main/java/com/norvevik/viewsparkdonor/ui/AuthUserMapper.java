package com.norvevik.viewsparkdonor.ui;

import com.google.firebase.auth.FirebaseUser;

final class AuthUserMapper implements f.c.f_2 {
  private final LoginActivity activity;

  private AuthUserMapper(LoginActivity activity) {
    this.activity = activity;
  }

  public static f.c.f_2 create(LoginActivity activity) {
    return new AuthUserMapper(activity);
  }

  @Override
  public Object call(Object user) {
    return LoginActivity.access$1600(activity, (FirebaseUser) user);
  }
}
