/*
 * Rx action that passes each liked flag it receives to the list row holder captured at creation,
 * which updates that row's like state.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import rx.functions.Action1;

final class PostViewHolderCallback implements Action1<Boolean> {

    private final PostListAdapter.PostViewHolder holder;

    private PostViewHolderCallback(PostListAdapter.PostViewHolder holder) {
        this.holder = holder;
    }

    public static Action1<Boolean> create(PostListAdapter.PostViewHolder holder) {
        return new PostViewHolderCallback(holder);
    }
    @Override
    public void call(Boolean isLiked) {
        holder.updateLikeState(isLiked);
    }
}
