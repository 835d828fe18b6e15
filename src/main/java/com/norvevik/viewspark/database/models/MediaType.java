/*
 * Closed set of media kind strings that annotated String fields may hold; it is checked only at
 * compile time.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ MediaType.IMAGE, MediaType.VIDEO })
@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
    String IMAGE = "image";
    String VIDEO = "video";
}
