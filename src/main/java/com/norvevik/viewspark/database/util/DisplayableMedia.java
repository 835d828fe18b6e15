/*
 * Splits the media of a displayable item into one lead media and the remaining media. The
 * constructor builds a MediaCollection from the item's media map and, when asked, picks the first
 * video and its preview image, falling back to the first image. The chosen video and image are
 * then removed from the list used for positions after zero. getMediaAt reads these fields, so all
 * of them are fixed once construction ends.
 */
package com.norvevik.viewspark.database.util;

import com.norvevik.viewspark.database.models.Displayable;
import com.norvevik.viewspark.database.models.Media;

public class DisplayableMedia<T extends Displayable> {
    private T displayable;
    /**
     * Both fields are package-visible so DisplayableMediaPredicate can compare media against them
     * by identity.
     */
    Media video, image;
    /**
     * Starts empty, so an item without media still yields a usable empty list.
     */
    private com.google.common.collect.FluentIterable<Media> mediaList = com.google.common.collect.FluentIterable.from(java.util.Collections.<Media>emptyList());

    public Media getImage() {
        return image;
    }

    public T getDisplayable() {
        return displayable;
    }

    public com.google.common.collect.FluentIterable<Media> getMediaList() {
        return mediaList;
    }

    public DisplayableMedia(T displayable, Boolean withVideo) {
        this.displayable = displayable;
        if (displayable != null && displayable.getMedia() != null) {

            MediaCollection collection = MediaCollection.fromMap(displayable.getMedia());
            Media preview = null;
            // When withVideo is false, video stays null and only an image is looked for.
            if (withVideo) {
                com.google.common.base.Optional<Media> firstVideo = collection.findByType("video");
                video = firstVideo.orNull();
                if (video != null) {
                    // The preview is the media whose id equals the video's previewId.
                    com.google.common.base.Optional<Media> firstPreview = collection.findByPreview(video);
                    preview = firstPreview.orNull();
                }

                if (video != null && preview != null) {
                    // The video's thumbnail takes the preview's URL, changing the shared Media
                    // object in place.
                    video.setThumbnail(preview.getMediaUrl());
                }
            }

            // Reached both when no video was requested or found and when the video has no matching
            // preview.
            if (preview == null) {
                com.google.common.base.Optional<Media> firstImage = collection.findByType("image");
                preview = firstImage.orNull();
            }
            // The image is either the video's preview or the first media of type "image", and it
            // may be null.
            image = preview;
            // Remaining media without the video and the image
            mediaList = collection.getMediaList().filter(DisplayableMediaPredicate.of(this));
        }
    }

    public Boolean hasVideo() {
        return video != null;
    }

    public Boolean hasImage() {
        return getImage() != null;
    }

    /**
     * Position 0 is the lead media and positions from 1 map to index position minus 1 of the
     * remaining list.
     */
    public Media getMediaAt(int position) {
        Media media = null;
        if (position == 0) {
            // The video wins over the image, so with a video present the image is reachable only
            // through hasImage and getImage.
            media = hasVideo() ? video : image;

        } else if (mediaList.size() >= position) {
            media = mediaList.get(position - 1);
        }
        return media;
    }
}
