/*
 * Mutable record of one media upload's progress, naming the entity node, entity id and media id,
 * with total and uploaded byte counts.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class UploadProgress {

    private String entityNode;
    private String entityId;
    private String mediaId;
    /**
     * Boxed Long, so null until set.
     */
    private Long totalBytes;
    /**
     * A progress fraction needs both counts non-null and totalBytes non-zero; for example 512 of
     * 2048 bytes gives 0.25.
     */
    private Long uploadedBytes;
    

    public String getEntityNode() {
        return entityNode;
    }

    public void setEntityNode(String entityNode) {
        this.entityNode = entityNode;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(Long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public Long getUploadedBytes() {
        return uploadedBytes;
    }

    public void setUploadedBytes(Long uploadedBytes) {
        this.uploadedBytes = uploadedBytes;
    }
}
