/*
 * Accepts an Optional of any type only when it holds a value, as one shared instance.
 */
package com.norvevik.viewspark.database;

final class PresentPredicate implements com.google.common.base.Predicate<com.google.common.base.Optional<?>> {
    private static final PresentPredicate instance = new PresentPredicate();
    public static com.google.common.base.Predicate<com.google.common.base.Optional<?>> getInstance() {
        return instance;
    }
    private PresentPredicate(){}
    @Override
    public boolean apply(com.google.common.base.Optional<?> obj) {
        return obj.isPresent();
    }
}
