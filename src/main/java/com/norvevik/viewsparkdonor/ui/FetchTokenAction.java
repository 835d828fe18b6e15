/*
 * Single source that asks the current user for an auth token with forceRefresh set to true. It
 * completes the subscriber through TokenResultListener, and the fetch starts only when the Single
 * is subscribed.
 */
package com.norvevik.viewsparkdonor.ui;

import rx.Single;

final class FetchTokenAction implements Single.OnSubscribe {
    private final BaseFragment fragment;

    private FetchTokenAction(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Single.OnSubscribe create(BaseFragment fragment) {
        return new FetchTokenAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        // getCurrentUser() must be non-null. openDonatePage only builds this action after
        // isLoggedIn returns true.
        fragment.authHelper.getCurrentUser().getToken(true).addOnCompleteListener(TokenResultListener.create((rx.SingleSubscriber) subscriber));
    }
}
