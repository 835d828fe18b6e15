package com.norvevik.viewsparkdonor.ui;

final class NoopResultAction implements f.c.b_2 {
    private static final NoopResultAction instance = new NoopResultAction();

    private NoopResultAction() {
    }

    public static f.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object subscription) {
    }
}
