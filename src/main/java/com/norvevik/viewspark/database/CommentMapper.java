package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;

final class CommentMapper implements com.google.a.a.c_2<Comment, Object> {
    
    private final FirebaseDataGateway repository;
    
    public static com.google.a.a.c_2<Comment, Object> of(FirebaseDataGateway repository) {
        return new CommentMapper(repository);
    }
    
    private CommentMapper(FirebaseDataGateway repository) {
        this.repository = repository;
    }
    
    @Override
    public Object apply(Comment input) {
        return repository.lambda$commentDisplayWatcher$12(input);
    }
}
