/*
 * Unwraps an optional donor for one comment: a present donor is made the comment's author and
 * returned, and an absent one yields null.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

final class CommentOptionalFunction implements rx.functions.Func1<com.google.common.base.Optional<Donor>,Donor> {
    
    private final Comment comment;
    
    public static rx.functions.Func1<com.google.common.base.Optional<Donor>,Donor> of (Comment comment) {
        return new CommentOptionalFunction(comment);
    }
    
    private CommentOptionalFunction(Comment comment) {
        this.comment = comment;
    }
    
    @Override
    public Donor call(com.google.common.base.Optional<Donor> opt) {
        // Only a present value reaches CommentDonorFunction, so an absent donor leaves the
        // comment's author as it was.
        return opt.transform(CommentDonorFunction.of(comment)).orNull();
    }
}
