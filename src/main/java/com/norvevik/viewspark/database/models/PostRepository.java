/*
 * Two post repositories, each carrying the database node name it maps to.
 */
package com.norvevik.viewspark.database.models;

public enum PostRepository {

    PENDING("pendingPosts"),
    PUBLISHED("publishedPosts");

    /**
     * Node name passed in by each constant, for example "pendingPosts" for PENDING.
     */
    private String value;

    public String getValue() {
        return value;
    }

    PostRepository(String value) {
        this.value = value;
    }
}
