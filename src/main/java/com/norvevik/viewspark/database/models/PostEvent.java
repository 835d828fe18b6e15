/*
 * Mutable Lombok holder pairing a post id with an optional post, an event type and a repository.
 */
package com.norvevik.viewspark.database.models;

import com.google.common.base.Optional;

import lombok.Data;

@Data
public class PostEvent {

    private String postId;

    private Optional<Post> post;

    private EventType eventType;

    private PostRepository repository;
}
