/*
 * Maps a Firebase user to an Observable of Boolean. For an email-password account it looks up the
 * donor by uid and emits ResultMapper's result, which is true when no named donor exists. Any
 * other account emits false.
 */
package com.norvevik.viewsparkdonor.ui;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import rx.Observable;

final class AuthUserMapper implements rx.functions.Func1 {
  private final LoginActivity activity;

  private AuthUserMapper(LoginActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 create(LoginActivity activity) {
    return new AuthUserMapper(activity);
  }

  @Override
  public Object call(Object user) {
    boolean hasPasswordProvider = false;
    // Only a provider entry whose id is exactly "password" counts. An empty provider list leaves
    // the flag false.
    for (UserInfo info : ((FirebaseUser) user).getProviderData()) {
      if ("password".equals(info.getProviderId())) {
        hasPasswordProvider = true;
        break;
      }
    }
    return hasPasswordProvider
        ? activity.database.getDonor(((FirebaseUser) user).getUid()).map(ResultMapper.getInstance()).toObservable()
        : Observable.just(false);
  }
}
