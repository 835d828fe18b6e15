/*
 * Keeps media that are neither the video nor the image chosen by a DisplayableMedia, so the lead
 * media are not listed twice.
 */
package com.norvevik.viewspark.database.util;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Media;

final class DisplayableMediaPredicate implements Predicate<Media> {
    
    private final DisplayableMedia displayable;
    
    public static Predicate<Media> of(DisplayableMedia displayable) {
        return new DisplayableMediaPredicate(displayable);
    }
    private DisplayableMediaPredicate(DisplayableMedia displayable){
        this.displayable = displayable;
    }
    @Override
    public boolean apply(Media input) {
        // Comparison uses identity, and a null media entry is always rejected.
        return input != null && displayable.video != input & displayable.image != input;
    }
}
