package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

import f.j_2;

final class ChainedDonationFunc implements f.c.f_2 {
    private final BaseFragment fragment;
    private final j_2 tokenSingle;

    private ChainedDonationFunc(BaseFragment fragment, j_2 tokenSingle) {
        this.fragment = fragment;
        this.tokenSingle = tokenSingle;
    }

    public static f.c.f_2 create(BaseFragment fragment, j_2 tokenSingle) {
        return new ChainedDonationFunc(fragment, tokenSingle);
    }

    @Override
    public Object call(Object info) {
        return ConfigUtils.observeWhitelabelUrl(fragment.database).b(DonationPageFunc.create(fragment, (com.google.a.a.f_2) info, tokenSingle));

    }
}
