/*
 * Second step of sharePost. It takes the charity info emitted by getCharityInfo and returns the
 * whitelabel URL stream mapped through ShareDataFunc with that info.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

final class CharityInfoFunc implements rx.functions.Func1 {
    private final BaseFragment fragment;

    private CharityInfoFunc(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(BaseFragment fragment) {
        return new CharityInfoFunc(fragment);
    }

    @Override
    public Object call(Object info) {
        // The cast fails with ClassCastException if the upstream value is not a Guava Optional.
        return ConfigUtils.observeWhitelabelUrl(this.fragment.database).map(ShareDataFunc.create((com.google.common.base.Optional) info));
    }
}
