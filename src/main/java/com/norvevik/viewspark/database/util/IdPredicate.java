/*
 * Matches media whose id equals a given id.
 */
package com.norvevik.viewspark.database.util;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Media;

final class IdPredicate implements Predicate<Media> {
    
    private final String mediaId;
    
    public static Predicate<Media> ofId(String mediaId) {
        return new IdPredicate(mediaId);
    }
    
    private IdPredicate(String mediaId) {
        this.mediaId = mediaId;
    }
    
    @Override
    public boolean apply(Media input) {
        // The media's own id must be non-null; MediaCollection.fromMap gives each entry its map
        // key as id.
        return input.getId().equals(this.mediaId);
    }
}
