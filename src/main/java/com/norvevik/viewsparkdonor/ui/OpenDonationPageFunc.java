package com.norvevik.viewsparkdonor.ui;

import com.google.common.base.Optional;

/**
 * Binds the fragment and its share data so the token from a stream opens the page. A value that is
 * not an Optional fails with ClassCastException only when call runs.
 */
final class OpenDonationPageFunc implements rx.functions.Func1 {
    private final BaseFragment fragment;
    private final BaseFragment.ShareData data;

    private OpenDonationPageFunc(BaseFragment fragment, BaseFragment.ShareData data) {
        this.fragment = fragment;
        this.data = data;
    }

    public static rx.functions.Func1 create(BaseFragment fragment, BaseFragment.ShareData data) {
        return new OpenDonationPageFunc(fragment, data);
    }

    @Override
    public Object call(Object token) {
        return BaseFragment.openDonationUrl(fragment, data, (Optional) token);
    }
}
