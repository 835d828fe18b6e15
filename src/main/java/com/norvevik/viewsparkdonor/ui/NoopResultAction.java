/*
 * Shared handler that drops its value. In openDonatePage that value is the Subscription returned
 * by DonationPageFunc.
 */
package com.norvevik.viewsparkdonor.ui;

final class NoopResultAction implements rx.functions.Action1 {
    private static final NoopResultAction instance = new NoopResultAction();

    private NoopResultAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object subscription) {
    }
}
