/*
 * Extracts the comment from an optional comment, as one shared stateless instance.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;

final class OptionalUnwrapper implements com.google.common.base.Function<com.google.common.base.Optional<Comment>, Comment> {
    
    private static final OptionalUnwrapper instance = new OptionalUnwrapper();
    
    public static com.google.common.base.Function<com.google.common.base.Optional<Comment>, Comment> getInstance(){
        return instance;
    }
    
    private OptionalUnwrapper(){}
    
    @Override
    public Comment apply(com.google.common.base.Optional<Comment> input) {
        // Guava's Optional.get throws IllegalStateException when absent, so inputs must already be
        // filtered, for example with PresentPredicate.
        return input.get();
    }
}
