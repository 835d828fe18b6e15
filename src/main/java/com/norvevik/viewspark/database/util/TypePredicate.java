package com.norvevik.viewspark.database.util;

import com.google.a.a.j;
import com.norvevik.viewspark.database.models.Media;

final class TypePredicate implements j<Media> {
    
    private final String type;
    
    public static j<Media> ofType (String type){
        return new TypePredicate(type);
    }
    
    private TypePredicate(String type){
        this.type = type;
    }
    
    @Override
    public boolean a(Media input) {
        return type.equals(input.getType());
    }
}
