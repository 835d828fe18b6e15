/*
 * Stateless shared error callback that logs the received Throwable under the tag "login". The cast
 * fails for any value that is not a Throwable.
 */
package com.norvevik.viewsparkdonor.ui;

import android.util.Log;

final class ErrorLogHandler implements rx.functions.Action1 {
  private static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

  private ErrorLogHandler() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    Log.e("login", "Error while doing google login", (Throwable) error);
  }
}
