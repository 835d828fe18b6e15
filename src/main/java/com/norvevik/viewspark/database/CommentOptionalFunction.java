package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

final class CommentOptionalFunction implements f.c.f_2<com.google.a.a.f_2<Donor>,Donor> {
    
    private final Comment comment;
    
    public static f.c.f_2<com.google.a.a.f_2<Donor>,Donor> of (Comment comment) {
        return new CommentOptionalFunction(comment);
    }
    
    private CommentOptionalFunction(Comment comment) {
        this.comment = comment;
    }
    
    @Override
    public Donor call(com.google.a.a.f_2<Donor> opt) {
        return FirebaseDataGateway.lambda$comment$14(comment, opt);
    }
}
