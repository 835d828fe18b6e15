package com.norvevik.viewsparkdonor.ui;

final class NoopBooleanAction implements f.c.b_2 {
    private static final NoopBooleanAction instance = new NoopBooleanAction();

    private NoopBooleanAction() {
    }

    public static f.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object result) {
    }
}
