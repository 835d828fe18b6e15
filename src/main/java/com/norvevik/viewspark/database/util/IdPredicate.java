package com.norvevik.viewspark.database.util;

import com.google.a.a.j;
import com.norvevik.viewspark.database.models.Media;

final class IdPredicate implements j<Media> {
    
    private final String mediaId;
    
    public static j<Media> ofId(String mediaId) {
        return new IdPredicate(mediaId);
    }
    
    private IdPredicate(String mediaId) {
        this.mediaId = mediaId;
    }
    
    @Override
    public boolean a(Media input) {
        return input.getId().equals(this.mediaId);
    }
}
