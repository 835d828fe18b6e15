/*
 * Rx action run with the result of a post lookup. An absent Optional is ignored; a present one is
 * cast to Post, given the requested id and shown through the container's showPostDetail.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Post;

import rx.functions.Action1;

final class PostLoadCallback implements Action1 {


    private final NewsContainerFragment fragment;
    private final String postId;

    private PostLoadCallback(NewsContainerFragment fragment, String postId) {
        this.fragment = fragment;
        this.postId = postId;
    }

    public static Action1 create(NewsContainerFragment fragment, String postId) {
        return new PostLoadCallback(fragment, postId);
    }

    @Override
    public void call(Object o) {
        Optional result = (Optional) o;
        if (result.isPresent()) {
            Post post = (Post)result.get();
            // The id comes from the lookup request, not from the loaded object.
            post.setId(postId);
            fragment.showPostDetail(post);
        }
    }
}
