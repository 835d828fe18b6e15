package com.norvevik.viewspark.database.models;

import com.google.a.a.f_2;

import lombok.Builder;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = "commentId")
public class CommentEvent {
    private String commentId;
    private f_2<Comment> comment;
    private EventType eventType;
    private long timestamp;

    @Builder

    CommentEvent(String commentId, f_2<Comment> comment, EventType eventType, long timestamp) {
        this.commentId = commentId;
        this.comment = comment;
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public String getCommentId() {
        return commentId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
