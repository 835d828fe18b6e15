/*
 * Rx action that casts each emitted item to InboxItemEvent and forwards it, together with the
 * fragment captured at creation, to NewsfeedFragment.onInboxEvent; an item of any other type
 * throws ClassCastException.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import com.norvevik.viewspark.database.models.InboxItemEvent;

import rx.functions.Action1;

final class InboxEventCallback implements Action1 {

    private final NewsfeedFragment fragment;

    private InboxEventCallback(NewsfeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(NewsfeedFragment fragment) {
        return new InboxEventCallback(fragment);
    }

    @Override
    public void call(Object o) {
        NewsfeedFragment.onInboxEvent(fragment, (InboxItemEvent)o);
    }
}
