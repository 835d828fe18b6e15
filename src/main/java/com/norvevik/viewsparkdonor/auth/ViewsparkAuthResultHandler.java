package com.norvevik.viewsparkdonor.auth;

import d.y;

final class ViewsparkAuthResultHandler implements f.c.b_2<com.google.a.a.f_2> {
    private final ViewsparkAuth auth;
    private final y result;

    private ViewsparkAuthResultHandler(ViewsparkAuth auth, y result) {
        this.auth = auth;
        this.result = result;
    }

    public static f.c.b_2<com.google.a.a.f_2> create(ViewsparkAuth auth, y result) {
        return new ViewsparkAuthResultHandler(auth, result);
    }

    @Override
    public void call(com.google.a.a.f_2 configResult) {
        ViewsparkAuth.applyAuthServiceUrl(auth, result, configResult);
    }

}
