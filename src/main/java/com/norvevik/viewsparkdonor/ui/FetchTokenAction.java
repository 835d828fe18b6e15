package com.norvevik.viewsparkdonor.ui;

import f.j_2;

final class FetchTokenAction implements j_2.a_2 {
    private final BaseFragment fragment;

    private FetchTokenAction(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static j_2.a_2 create(BaseFragment fragment) {
        return new FetchTokenAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        fragment.authHelper.getCurrentUser().getToken(true).addOnCompleteListener(TokenResultListener.create((f.k) subscriber));
    }
}
