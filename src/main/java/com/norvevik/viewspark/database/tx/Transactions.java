/*
 * Converts transactions to and from Android Bundles, keyed by a "type" string. Only
 * UploadMediaTransaction is handled, under the type "media-upload". Each field written by toBundle
 * is read back by fromBundle under the same key.
 */
package com.norvevik.viewspark.database.tx;

import android.net.Uri;
import android.os.Bundle;

public class Transactions {

    public static Transaction fromBundle(Bundle data) {

        String type = data.getString("type");

        // A bundle without a type gives null rather than throwing.
        if (type == null) {
            return null;
        }

        switch (type) {

            case "media-upload":
                // The uri is read back as a Parcelable, matching putParcelable in toBundle.
                return UploadMediaTransaction.builder()
                        .uri((Uri) data.getParcelable("uri"))
                        .entityNode(data.getString("entityNode"))
                        .contentType(data.getString("contentType"))
                        .entityId(data.getString("entityId"))
                        .mediaId(data.getString("mediaId"))
                        .mediaType(data.getString("mediaType"))
                        .build();

        }

        // Any type other than "media-upload" also gives null.
        return null;

    }

    public static Bundle toBundle(Transaction transaction) {

        // Stays null for any other transaction type, and for null, since instanceof is false on
        // null.
        Bundle data = null;

        if (transaction instanceof UploadMediaTransaction) {
            UploadMediaTransaction tx = (UploadMediaTransaction)transaction;
            data = new Bundle();
            data.putString("type", "media-upload");
            data.putParcelable("uri", tx.getUri());
            data.putString("contentType", tx.getContentType());
            data.putString("entityId", tx.getEntityId());
            data.putString("mediaId", tx.getMediaId());
            data.putString("mediaType", tx.getMediaType());
            data.putString("entityNode", tx.getEntityNode());
        }

        return data;

    }

}
