// Stand-in for Firebase Storage's StorageMetadata: content type and cache control of an upload.
package com.google.firebase.storage;

public class StorageMetadata {
    private String cacheControl, contentType;

    /** The fields that are set, as "Name: value" header lines. */
    String toHeaders() {
        return (cacheControl != null ? "Cache-Control: " + cacheControl + "\n" : "")
                + (contentType != null ? "Content-Type: " + contentType + "\n" : "");
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setCacheControl(String cacheControl) {
            metadata.cacheControl = cacheControl;
            return this;
        }

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
