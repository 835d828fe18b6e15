/*
 * Stateless shared Guava function that returns a CharityInfo's name. sharePostWithData applies it
 * through Optional.transform, so it runs only when the info is present.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewspark.database.models.CharityInfo;

final class CharityNameFunc implements com.google.common.base.Function {
    private static final CharityNameFunc instance = new CharityNameFunc();

    private CharityNameFunc() {
    }

    public static com.google.common.base.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object info) {
        // Any argument that is not a CharityInfo fails here with ClassCastException.
        return ((CharityInfo) info).getName();
    }
}
