/*
 * Allowed post status strings, checked only at compile time by lint through source retention; the
 * stored values are lowercase words.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        PostStatus.DRAFT,
        PostStatus.READY,
        PostStatus.UPLOADING,
        PostStatus.ON_HOLD,
        PostStatus.PROCESSING,
        PostStatus.DELIVERING,
        PostStatus.DELIVERED,
        PostStatus.DELETED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PostStatus {
    String DRAFT = "draft";
    String READY = "ready";
    String UPLOADING = "uploading";
    // The stored value has no separator ("onhold") even though the constant name has an
    // underscore, so any query matching on it must use the exact lowercase string.
    String ON_HOLD = "onhold";
    String PROCESSING = "processing";
    String DELIVERING = "delivering";
    String DELIVERED = "delivered";
    String DELETED = "deleted";
}
