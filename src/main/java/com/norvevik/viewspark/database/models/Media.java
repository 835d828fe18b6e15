/*
 * Media describes one image or video attached to a record and is stored through Firebase, where
 * the id is kept out of the stored fields. Lombok generates the accessors, the constructors and a
 * builder, and the static factory and the two helpers build on them.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Strings;
import com.google.firebase.database.Exclude;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
@ToString
public class Media implements Identifiable, Serializable {

    /**
     * The id is excluded from Firebase serialization on both the field and its getter, so it has
     * to be set from the record's key after reading.
     */
    @Exclude
    @Getter(onMethod = @__({@Exclude})) @Setter private String id;
    @Getter @Setter @MediaType private String type;
    @Getter @Setter private String mediaUrl;
    @Getter @Setter private String localUrl;
    @Getter @Setter private String extension;
    @Getter @Setter private String thumbnail;
    @Getter @Setter @Nullable private Boolean uploaded;
    @Getter @Setter @Nullable private Boolean processed;

    /**
     * Wraps an already available URI, using the same string for the main URL and the thumbnail,
     * marking it uploaded and processed, and fixing the extension to "jpg" whatever the URI holds.
     */
    public static Media of(@NonNull Uri uri, @MediaType String type) {
        return Media.builder()
                .type(type)
                .mediaUrl(uri.toString())
                .thumbnail(uri.toString())
                .uploaded(true)
                .processed(true)
                .extension("jpg")
               .build();
    }

    @Exclude
    public String getPreviewId() {
        // For an id of "abc" this gives "abc__preview"; a null or empty id gives null.
        return !Strings.isNullOrEmpty(this.getId()) ? this.getId() + "__preview" : null;
    }

    @Exclude
    public String getMainOrLocalUrl(){
       // Falls back to localUrl when mediaUrl is null or empty, so a local copy is returned until
       // a remote URL is set.
       return !Strings.isNullOrEmpty(mediaUrl) ? mediaUrl : localUrl;
    }
}
