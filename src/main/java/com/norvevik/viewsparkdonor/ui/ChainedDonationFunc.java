/*
 * Second step of the donate chain. Given the charity info, it reads the whitelabel URL and maps it
 * through DonationPageFunc, passing along the fragment and the token Single.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

import rx.Single;

final class ChainedDonationFunc implements rx.functions.Func1 {
    private final BaseFragment fragment;
    private final Single tokenSingle;

    private ChainedDonationFunc(BaseFragment fragment, Single tokenSingle) {
        this.fragment = fragment;
        this.tokenSingle = tokenSingle;
    }

    public static rx.functions.Func1 create(BaseFragment fragment, Single tokenSingle) {
        return new ChainedDonationFunc(fragment, tokenSingle);
    }

    @Override
    public Object call(Object info) {
        // info is cast to a Guava Optional without a check. The stream returned here is subscribed
        // by the flatMap in openDonatePage.
        return ConfigUtils.observeWhitelabelUrl(fragment.database).map(DonationPageFunc.create(fragment, (com.google.common.base.Optional) info, tokenSingle));

    }
}
