package com.norvevik.viewsparkdonor.ui;

import java.util.concurrent.Callable;

final class AuthCheckCallable implements Callable {
  private static final AuthCheckCallable INSTANCE = new AuthCheckCallable();

  private AuthCheckCallable() {}

  public static Callable getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() throws Exception {
    return LoginActivity.access$1900();
  }
}
