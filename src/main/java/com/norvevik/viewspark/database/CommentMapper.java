/*
 * Turns a comment into a lookup of its author through the gateway, and attaches the donor that is
 * found to that same comment.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;

final class CommentMapper implements com.google.common.base.Function<Comment, Object> {
    
    private final FirebaseDataGateway repository;
    
    public static com.google.common.base.Function<Comment, Object> of(FirebaseDataGateway repository) {
        return new CommentMapper(repository);
    }
    
    private CommentMapper(FirebaseDataGateway repository) {
        this.repository = repository;
    }
    
    @Override
    public Object apply(Comment input) {
        // The author id from the comment drives the lookup, and each Optional result goes through
        // CommentOptionalFunction, which sets the author and yields the donor, or null when none
        // exists.
        return repository.getDonor(input.getAuthorId()).map(CommentOptionalFunction.of(input));
    }
}
