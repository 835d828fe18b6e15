package com.norvevik.viewspark.database.util;

import com.google.a.a.j;
import com.norvevik.viewspark.database.models.Media;

final class DisplayableMediaPredicate implements j<Media> {
    
    private final DisplayableMedia displayable;
    
    public static j<Media> of(DisplayableMedia displayable) {
        return new DisplayableMediaPredicate(displayable);
    }
    private DisplayableMediaPredicate(DisplayableMedia displayable){
        this.displayable = displayable;
    }
    @Override
    public boolean a(Media input) {
        return input != null && displayable.video != input & displayable.image != input;
    }
}
