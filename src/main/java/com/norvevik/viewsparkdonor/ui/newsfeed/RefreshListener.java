/*
 * Swipe-to-refresh callback that forwards each pull gesture to the fragment given at creation by
 * calling its reload method.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final NewsfeedFragment fragment;

    private RefreshListener(NewsfeedFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(NewsfeedFragment fragment) {
        return new RefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
