/*
 * Matches media whose type equals a given type string.
 */
package com.norvevik.viewspark.database.util;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Media;

final class TypePredicate implements Predicate<Media> {
    
    private final String type;
    
    public static Predicate<Media> ofType (String type){
        return new TypePredicate(type);
    }
    
    private TypePredicate(String type){
        this.type = type;
    }
    
    @Override
    public boolean apply(Media input) {
        // Calling equals on the held type means a media with a null type simply does not match,
        // while the held type itself must be non-null.
        return type.equals(input.getType());
    }
}
