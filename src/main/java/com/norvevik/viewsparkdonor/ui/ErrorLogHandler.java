package com.norvevik.viewsparkdonor.ui;

final class ErrorLogHandler implements f.c.b_2 {
  private static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

  private ErrorLogHandler() {}

  public static f.c.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    LoginActivity.access$2100((Throwable) error);
  }
}
