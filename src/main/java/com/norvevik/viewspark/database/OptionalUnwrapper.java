package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Comment;

final class OptionalUnwrapper implements com.google.a.a.c_2<com.google.a.a.f_2<Comment>, Comment> {
    
    private static final OptionalUnwrapper instance = new OptionalUnwrapper();
    
    public static com.google.a.a.c_2<com.google.a.a.f_2<Comment>, Comment> getInstance(){
        return instance;
    }
    
    private OptionalUnwrapper(){}
    
    @Override
    public Comment apply(com.google.a.a.f_2<Comment> input) {
        return input.c();
    }
}
