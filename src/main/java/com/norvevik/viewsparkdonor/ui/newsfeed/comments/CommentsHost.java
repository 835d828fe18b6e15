package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

/**
 * Host of the comments list, handed to
 * {@link com.norvevik.viewsparkdonor.ui.newsfeed.comments.NewsCommentsListAdapter}.
 */
public interface CommentsHost {

}
