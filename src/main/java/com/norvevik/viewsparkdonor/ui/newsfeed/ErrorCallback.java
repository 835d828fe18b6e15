/*
 * Rx error action that casts its argument to Throwable and forwards it, together with the fragment
 * given at creation, to NewsfeedFragment.onLoadError; an argument that is not a Throwable throws
 * ClassCastException.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import rx.functions.Action1;

final class ErrorCallback implements Action1 {


    private final NewsfeedFragment fragment;

    private ErrorCallback(NewsfeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(NewsfeedFragment fragment) {
        return new ErrorCallback(fragment);
    }

    @Override
    public void call(Object o) {
        NewsfeedFragment.onLoadError(fragment, (Throwable)o);
    }
}
