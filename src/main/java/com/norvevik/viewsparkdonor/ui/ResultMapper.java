package com.norvevik.viewsparkdonor.ui;

final class ResultMapper implements f.c.f_2 {
  private static final ResultMapper INSTANCE = new ResultMapper();

  private ResultMapper() {}

  public static f.c.f_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object result) {
    return LoginActivity.access$1700((com.google.a.a.f_2) result);
  }
}
