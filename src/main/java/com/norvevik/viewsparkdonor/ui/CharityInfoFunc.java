package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewsparkdonor.util.ConfigUtils;

final class CharityInfoFunc implements f.c.f_2 {
    private final BaseFragment fragment;

    private CharityInfoFunc(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static f.c.f_2 create(BaseFragment fragment) {
        return new CharityInfoFunc(fragment);
    }

    @Override
    public Object call(Object info) {
        return ConfigUtils.observeWhitelabelUrl(this.fragment.database).b(ShareDataFunc.create((com.google.a.a.f_2) info));
    }
}
