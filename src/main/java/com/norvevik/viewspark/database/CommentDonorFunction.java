package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

final class CommentDonorFunction implements com.google.a.a.c_2<Donor,Donor> {
    
    private final Comment comment;
    
    public static com.google.a.a.c_2<Donor,Donor> of (Comment comment) {
        return new CommentDonorFunction(comment);
    }
    
    private CommentDonorFunction(Comment comment) {
        this.comment = comment;
    }
    
    @Override
    public Donor apply(Donor donor) {
        return FirebaseDataGateway.lambda$null$13(comment, donor);
    }
}
