/*
 * Allowed post type strings, either "news" or "support", checked only at compile time through
 * source retention.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ PostType.NEWS, PostType.SUPPORT })
@Retention(RetentionPolicy.SOURCE)
public @interface PostType {
    String NEWS = "news";
    String SUPPORT = "support";
}
