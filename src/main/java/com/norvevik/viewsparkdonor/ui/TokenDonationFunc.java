package com.norvevik.viewsparkdonor.ui;

import rx.Single;

/**
 * Binds the fragment and the token Single so share data from a stream opens the page. A value that
 * is not ShareData throws ClassCastException at call time.
 */
final class TokenDonationFunc implements rx.functions.Func1 {
    private final BaseFragment fragment;
    private final Single tokenSingle;

    private TokenDonationFunc(BaseFragment fragment, Single tokenSingle) {
        this.fragment = fragment;
        this.tokenSingle = tokenSingle;
    }

    public static rx.functions.Func1 create(BaseFragment fragment, Single tokenSingle) {
        return new TokenDonationFunc(fragment, tokenSingle);
    }

    @Override
    public Object call(Object data) {
        return BaseFragment.openWithToken(fragment, tokenSingle, (BaseFragment.ShareData) data);
    }
}
