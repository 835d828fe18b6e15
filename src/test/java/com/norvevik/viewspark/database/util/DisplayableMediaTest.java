/*
 * Checks how DisplayableMedia orders a post's media for display, with and without the video shown
 * first.
 */
package com.norvevik.viewspark.database.util;

import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.Post;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class DisplayableMediaTest {

    @Test
    public void carouselShowsTheVideoWithItsPreviewThenTheOtherMedia() {
        Map<String, Media> media = new LinkedHashMap<>();
        media.put("a", Media.builder().type("image").mediaUrl("a.jpg").build());
        media.put("v1", Media.builder().type("video").mediaUrl("v1.mp4").build());
        // The __preview suffix ties this image to the video v1.
        media.put("v1__preview", Media.builder().type("image").mediaUrl("v1.jpg").build());
        media.put("b", Media.builder().type("image").mediaUrl("b.jpg").build());
        Post post = new Post();
        post.setMedia(media);

        DisplayableMedia<Post> carousel = new DisplayableMedia<>(post, true);
        // With video first, item 0 is the video, and its preview serves as both thumbnail and
        // image.
        assertEquals("v1.jpg", carousel.getMediaAt(0).getThumbnail());
        assertEquals("v1.jpg", carousel.getImage().getMediaUrl());
        // The list holds only a and b, the images after the video; the preview is not counted.
        assertEquals(2, carousel.getMediaList().size());
        assertEquals("a.jpg", carousel.getMediaAt(1).getMediaUrl());
        assertEquals("b.jpg", carousel.getMediaAt(2).getMediaUrl());
        // Positions past the end give null rather than throwing.
        assertNull(carousel.getMediaAt(3));

        // without video: the first image leads
        assertEquals("a.jpg", new DisplayableMedia<>(post, false).getMediaAt(0).getMediaUrl());
    }
}
