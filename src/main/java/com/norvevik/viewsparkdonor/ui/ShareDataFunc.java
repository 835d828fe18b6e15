package com.norvevik.viewsparkdonor.ui;

import com.google.common.base.Optional;

/**
 * Binds info so a stream can supply the whitelabel URL; anything but an Optional throws
 * ClassCastException at call time.
 */
final class ShareDataFunc implements rx.functions.Func1 {
    private final Optional info;

    private ShareDataFunc(Optional info) {
        this.info = info;
    }

    public static rx.functions.Func1 create(Optional info) {
        return new ShareDataFunc(info);
    }

    @Override
    public Object call(Object whitelabelUrl) {
        return BaseFragment.createShareData(info, (Optional) whitelabelUrl);
    }
}
