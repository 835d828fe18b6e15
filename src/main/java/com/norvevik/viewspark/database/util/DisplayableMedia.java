package com.norvevik.viewspark.database.util;

import com.norvevik.viewspark.database.models.Displayable;
import com.norvevik.viewspark.database.models.Media;

public class DisplayableMedia<T extends Displayable> {
    private T displayable;
    Media video, image;
    private com.google.a.b.f_2<Media> mediaList;

    public Media getImage() {
        return image;
    }

    public T getDisplayable() {
        return displayable;
    }

    public com.google.a.b.f_2<Media> getMediaList() {
        return mediaList;
    }

    public DisplayableMedia(T displayable, Boolean isEnabled) {
        if (displayable != null && displayable.getMedia() != null) {
            this.displayable = displayable;

            MediaCollection collection = MediaCollection.fromMap(displayable.getMedia());
            Media preview = null;
            if (isEnabled) {
                com.google.a.a.f_2<Media> firstVideo = collection.findByType("video");
                video = firstVideo.d();
                if (video != null) {
                    com.google.a.a.f_2<Media> firstPreview = collection.findByPreview(video);
                    preview = firstPreview.d();
                }

                if (video != null && preview != null) {
                    video.setThumbnail(preview.getMediaUrl());
                }
            }

            if (preview == null) {
                com.google.a.a.f_2<Media> firstImage = collection.findByType("image");
                preview = firstImage.d();
            }
            image = preview;
            // Remaining media without the video and the image
            mediaList = collection.getMediaList().a(DisplayableMediaPredicate.of(this));
        }
    }

    public Boolean hasVideo() {
        return video != null;
    }

    public Boolean hasImage() {
        return getImage() != null;
    }

    public Media getMediaAt(int position) {
        Media media = null;
        if (position == 0) {
            media = hasVideo() ? video : image;

        } else if (mediaList.a() > position) {
            media = mediaList.a(position + 1);
        }
        return media;
    }
}
