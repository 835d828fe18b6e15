/*
 * Shared success handler that discards its value. DonationPageFunc uses it where only the side
 * effects of the chain matter.
 */
package com.norvevik.viewsparkdonor.ui;

final class NoopBooleanAction implements rx.functions.Action1 {
    private static final NoopBooleanAction instance = new NoopBooleanAction();

    private NoopBooleanAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object result) {
    }
}
