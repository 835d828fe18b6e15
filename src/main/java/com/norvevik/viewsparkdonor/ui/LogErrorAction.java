/*
 * Shared error handler for DonationPageFunc's inner subscription. Its tag and message match
 * LogDonateErrorAction, so the log line alone does not show which stage failed.
 */
package com.norvevik.viewsparkdonor.ui;

import android.util.Log;

final class LogErrorAction implements rx.functions.Action1 {
    private static final LogErrorAction instance = new LogErrorAction();

    private LogErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        Log.e("give", "error opening donate page", (Throwable) error);
    }
}
