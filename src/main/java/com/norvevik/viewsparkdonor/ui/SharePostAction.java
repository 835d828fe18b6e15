package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewspark.database.models.Post;

/**
 * Binds the fragment and post so the share data from a stream triggers the share. A value of
 * another type throws ClassCastException at call time.
 */
final class SharePostAction implements rx.functions.Action1 {
    private final BaseFragment fragment;
    private final Post post;

    private SharePostAction(BaseFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;
    }

    public static rx.functions.Action1 create(BaseFragment fragment, Post post) {
        return new SharePostAction(fragment, post);
    }

    @Override
    public void call(Object data) {
        BaseFragment.sharePostWithData(fragment, post, (BaseFragment.ShareData) data);
    }
}
