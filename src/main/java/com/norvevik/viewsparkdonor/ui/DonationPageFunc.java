package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

import f.j_2;

final class DonationPageFunc implements f.c.f_2 {
    private final BaseFragment fragment;
    private final com.google.a.a.f_2 info;
    private final j_2 tokenSingle;

    private DonationPageFunc(BaseFragment fragment, com.google.a.a.f_2 info, j_2 tokenSingle) {
        this.fragment = fragment;
        this.info = info;
        this.tokenSingle = tokenSingle;
    }

    public static f.c.f_2 create(BaseFragment fragment, com.google.a.a.f_2 info, j_2 tokenSingle) {
        return new DonationPageFunc(fragment, info, tokenSingle);
    }

    @Override
    public Object call(Object whitelabelUrl) {
        return ConfigUtils.observeCustomDonationUrl(fragment.database)
                .b(DonationDataFunc.create(info, (com.google.a.a.f_2) whitelabelUrl))
                .a(TokenDonationFunc.create(fragment, tokenSingle)).a(NoopBooleanAction.getInstance(), LogErrorAction.getInstance());
    }
}
