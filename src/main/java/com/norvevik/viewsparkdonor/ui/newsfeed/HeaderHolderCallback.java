/*
 * Rx action that receives a liked flag and passes it to the header holder captured at creation, so
 * each Boolean result updates that holder's like button.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import rx.functions.Action1;

final class HeaderHolderCallback implements Action1<Boolean> {

    private final PostDetailAdapter.HeaderHolder holder;

    private HeaderHolderCallback(PostDetailAdapter.HeaderHolder holder) {
        this.holder = holder;
    }

    public static Action1<Boolean> create(PostDetailAdapter.HeaderHolder holder) {
        return new HeaderHolderCallback(holder);
    }

    @Override
    public void call(Boolean isLiked) {
        holder.updateLikeButtonState(isLiked);
    }
}
