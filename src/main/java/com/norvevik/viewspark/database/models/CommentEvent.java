/*
 * Record of an event on one comment, holding the comment id, a Guava Optional comment body, an
 * event type and a timestamp; instances come from the package-private Lombok builder constructor
 * and expose only getters.
 */
package com.norvevik.viewspark.database.models;

import com.google.common.base.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;

/**
 * Equality and hashing use only commentId, so two events for the same comment are equal even when
 * type, timestamp or body differ.
 */
@EqualsAndHashCode(of = "commentId")
public class CommentEvent {
    private String commentId;
    private Optional<Comment> comment;
    private EventType eventType;
    private long timestamp;

    @Builder

    CommentEvent(String commentId, Optional<Comment> comment, EventType eventType, long timestamp) {
        this.commentId = commentId;
        this.comment = comment;
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public String getCommentId() {
        return commentId;
    }

    public Optional<Comment> getComment() {
        return comment;
    }

    public EventType getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
