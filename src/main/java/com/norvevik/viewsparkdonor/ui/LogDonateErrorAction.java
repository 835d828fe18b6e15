/*
 * Shared error handler for openDonatePage's outer subscription. It logs the throwable under the
 * tag "give".
 */
package com.norvevik.viewsparkdonor.ui;

import android.util.Log;

final class LogDonateErrorAction implements rx.functions.Action1 {
    private static final LogDonateErrorAction instance = new LogDonateErrorAction();

    private LogDonateErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // RxJava error callbacks receive Throwables, so this cast holds for that use.
        Log.e("give", "error opening donate page", (Throwable) error);
    }
}
