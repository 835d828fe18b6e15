/*
 * Checks that ModelTypeAdapterFactory supplies VideoAdapter and PictureAdapter to Gson, that a
 * Video round-trips through them, and that the factory returns null for other types.
 */
package com.vimeo.json.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vimeo.networking.model.Picture;
import com.vimeo.networking.model.Video;

import org.junit.Test;

public class TypeAdapterUtilsTest {

    /**
     * Registered factories are asked before Gson's built-in reflective adapters, so Video and
     * Picture get the custom adapters.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new TypeAdapterUtils.ModelTypeAdapterFactory()).create();

    @Test
    public void roundTripsVideoThroughFactory() {
        Video video = new Video();
        video.name = "Well opening";

        String json = gson.toJson(video);
        // Unset int fields are written as 0 and null fields are left out; the key order is part of
        // the expected string.
        assertEquals("{\"height\":0,\"width\":0,\"name\":\"Well opening\",\"duration\":0}", json);
        assertEquals("Well opening", gson.fromJson(json, Video.class).name);
        assertTrue(gson.getAdapter(Video.class) instanceof TypeAdapterUtils.VideoAdapter);
        assertTrue(gson.getAdapter(Picture.class) instanceof TypeAdapterUtils.PictureAdapter);
        // other types are left to Gson's own adapters
        assertNull(new TypeAdapterUtils.ModelTypeAdapterFactory().create(gson, TypeToken.get(String.class)));
    }
}
