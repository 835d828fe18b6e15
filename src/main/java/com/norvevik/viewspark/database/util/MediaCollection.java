package com.norvevik.viewspark.database.util;

import com.norvevik.viewspark.database.models.Media;

import java.util.Collections;
import java.util.Map;

public class MediaCollection {
    private com.google.a.b.f_2<Media> mediaList = com.google.a.b.f_2.a(Collections.EMPTY_LIST);

    public com.google.a.b.f_2<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(com.google.a.b.f_2<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public static MediaCollection fromMap(Map<String,Media> map) {
        MediaCollection media = new MediaCollection();
        if (map != null && !map.isEmpty()) {
            // Each media entry takes its map key as id
            for (Map.Entry<String,Media> entry : map.entrySet()) {
                Media m = entry.getValue();
                m.setId(entry.getKey());
            }
            media.setMediaList(com.google.a.b.f_2. a(map.values()));
        }
        return media;
    }

    public com.google.a.a.f_2<Media> findByType(String type) {
        return mediaList.b(TypePredicate.ofType(type));
    }

    public com.google.a.a.f_2<Media> findByPreview(Media media) {
        String id = media.getPreviewId();
        return mediaList.b(IdPredicate.ofId(id));
    }
}
