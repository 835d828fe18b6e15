/*
 * Immutable change event for one post, built through its builder because the constructor is
 * package-private.
 */
package com.norvevik.viewspark.database.models;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Builder
@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@EqualsAndHashCode(of = "postId")
public class InboxItemEvent {

    private final EventType eventType;
    /**
     * Equality and hashing use only postId, so events of different types for one post compare
     * equal.
     */
    private final String postId;
    private final long timestamp;
    private final Post post;
}
