package com.norvevik.viewspark.database;

final class PresentPredicate implements com.google.a.a.j<com.google.a.a.f_2<?>> {
    private static final PresentPredicate instance = new PresentPredicate();
    public static com.google.a.a.j<com.google.a.a.f_2<?>> getInstance() {
        return instance;
    }
    private PresentPredicate(){}
    @Override
    public boolean a(com.google.a.a.f_2<?> obj) {
        return obj.b();
    }
}
