package com.norvevik.viewsparkdonor.ui;

import com.google.common.base.Optional;

/**
 * Binds info and whitelabelUrl so a later step can supply the custom donation URL. Func1 is raw,
 * so a value that is not an Optional fails with ClassCastException only when call runs.
 */
final class DonationDataFunc implements rx.functions.Func1 {
    private final Optional info;
    private final Optional whitelabelUrl;

    private DonationDataFunc(Optional info, Optional whitelabelUrl) {
        this.info = info;
        this.whitelabelUrl = whitelabelUrl;
    }

    public static rx.functions.Func1 create(Optional info, Optional whitelabelUrl) {
        return new DonationDataFunc(info, whitelabelUrl);
    }

    @Override
    public Object call(Object customDonationUrl) {
        return BaseFragment.createDonationData(info, whitelabelUrl, (Optional) customDonationUrl);
    }
}
