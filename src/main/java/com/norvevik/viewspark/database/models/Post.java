package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class Post implements Identifiable, Displayable, Serializable {

    @Exclude
    private String id;
    @Exclude
    private long publicationTimestamp;

    private String title;
    private String content;
    private Map<String, Media> media;

}
