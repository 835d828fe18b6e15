package com.norvevik.viewsparkdonor.ui.newsfeed;

import com.norvevik.viewspark.database.models.Post;

/**
 * Interface for showing post detail
 */
public interface PostSelectionListener {
    /**
     * Called with the post whose detail should replace the current screen.
     */
    void showPostDetail(Post post);
}
