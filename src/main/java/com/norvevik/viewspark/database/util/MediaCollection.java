/*
 * Holds the media of a displayable item as a filterable list built from a map keyed by media id,
 * and finds the first media by type or by preview id. Searches run in the order of the map's
 * values, so "first" depends on that map's iteration order.
 */
package com.norvevik.viewspark.database.util;

import com.norvevik.viewspark.database.models.Media;

import java.util.Collections;
import java.util.Map;

public class MediaCollection {
    /**
     * Starts empty, so a collection built from a null or empty map answers every search with
     * absent.
     */
    private com.google.common.collect.FluentIterable<Media> mediaList = com.google.common.collect.FluentIterable.from(Collections.EMPTY_LIST);

    public com.google.common.collect.FluentIterable<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(com.google.common.collect.FluentIterable<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public static MediaCollection fromMap(Map<String,Media> map) {
        MediaCollection media = new MediaCollection();
        if (map != null && !map.isEmpty()) {
            // Each media entry takes its map key as id
            for (Map.Entry<String,Media> entry : map.entrySet()) {
                Media m = entry.getValue();
                // The Media objects from the map are changed in place, so the caller's map values
                // carry these ids afterwards.
                m.setId(entry.getKey());
            }
            media.setMediaList(com.google.common.collect.FluentIterable. from(map.values()));
        }
        return media;
    }

    public com.google.common.base.Optional<Media> findByType(String type) {
        return mediaList.firstMatch(TypePredicate.ofType(type));
    }

    /**
     * Returns the first media whose id equals this media's previewId; the media passed in must be
     * non-null.
     */
    public com.google.common.base.Optional<Media> findByPreview(Media media) {
        String id = media.getPreviewId();
        return mediaList.firstMatch(IdPredicate.ofId(id));
    }
}
