package com.norvevik.viewspark.database.models;

import com.google.a.a.f_2;

import lombok.Data;

@Data
public class PostEvent {

    private String postId;

    private f_2<Post> post;

    private EventType eventType;

    private PostRepository repository;
}
