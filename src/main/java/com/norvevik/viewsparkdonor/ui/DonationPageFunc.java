/*
 * Third step of the donate chain. For each whitelabel URL it reads the custom donation URL,
 * combines both with the charity info through DonationDataFunc, and flatMaps the result through
 * TokenDonationFunc with the token Single. It subscribes to that inner chain itself and returns
 * the Subscription. The outer Single in openDonatePage therefore emits a Subscription, which
 * NoopResultAction ignores. Errors in the inner chain go to LogErrorAction, not to the outer
 * handler.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

import rx.Single;

final class DonationPageFunc implements rx.functions.Func1 {
    private final BaseFragment fragment;
    private final com.google.common.base.Optional info;
    private final Single tokenSingle;

    private DonationPageFunc(BaseFragment fragment, com.google.common.base.Optional info, Single tokenSingle) {
        this.fragment = fragment;
        this.info = info;
        this.tokenSingle = tokenSingle;
    }

    public static rx.functions.Func1 create(BaseFragment fragment, com.google.common.base.Optional info, Single tokenSingle) {
        return new DonationPageFunc(fragment, info, tokenSingle);
    }

    @Override
    public Object call(Object whitelabelUrl) {
        return ConfigUtils.observeCustomDonationUrl(fragment.database)
                .map(DonationDataFunc.create(info, (com.google.common.base.Optional) whitelabelUrl))
                .flatMap(TokenDonationFunc.create(fragment, tokenSingle)).subscribe(NoopBooleanAction.getInstance(), LogErrorAction.getInstance());
    }
}
