/*
 * Serializable comment model with replies nested by string key and an attached author object;
 * comments order by creation time.
 */
package com.norvevik.viewspark.database.models;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class Comment implements Identifiable, Serializable, Comparable<Comment> {
    private String id;
    private String authorId;

    private String content;
    private long createdOn;
    private Map<String, Comment> replies;

    private Donor author;

    /**
     * Ascending by createdOn, so sorting puts the oldest comment first and equal timestamps
     * compare as 0.
     */
    @Override
    public int compareTo(Comment comment) {
        return Long.compare(createdOn, comment.createdOn);
    }
}
