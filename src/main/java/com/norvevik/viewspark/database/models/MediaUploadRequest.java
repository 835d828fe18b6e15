/*
 * Immutable request built through its builder, naming the media kind, MIME content type, target
 * node and the content to upload.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class MediaUploadRequest {

    private @MediaType String mediaType;
    private String contentType;
    private String entityNode;
    private Uri contentUri;
}
