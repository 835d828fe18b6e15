/*
 * Links a comment to its author: applying it to a donor stores that donor as the comment's author
 * and passes the same donor on unchanged.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

final class CommentDonorFunction implements com.google.common.base.Function<Donor,Donor> {
    
    private final Comment comment;
    
    public static com.google.common.base.Function<Donor,Donor> of (Comment comment) {
        return new CommentDonorFunction(comment);
    }
    
    private CommentDonorFunction(Comment comment) {
        this.comment = comment;
    }
    
    @Override
    public Donor apply(Donor donor) {
        // The comment is changed in place, so every caller holding it sees the new author.
        comment.setAuthor(donor);
        return donor;
    }
}
