package com.valrebex.json.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valrebex.networking.model.Picture;
import com.valrebex.networking.model.PictureCollection;
import com.valrebex.networking.model.Video;

import org.junit.Test;

import java.util.ArrayList;

public class TypeAdapterUtilsTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new TypeAdapterUtils.ModelTypeAdapterFactory()).create();

    @Test
    public void roundTripsVideoWithNestedModelsThroughFactory() {
        Video video = new Video();
        video.name = "Well opening";
        video.duration = 95;
        video.pictures = new PictureCollection();
        video.pictures.sizes = new ArrayList<>();
        for (int width : new int[] {100, 640}) {
            Picture picture = new Picture();
            picture.link = "http://localhost/p" + width + ".jpg";
            picture.width = width;
            video.pictures.sizes.add(picture);
        }

        String json = gson.toJson(video);
        assertEquals("{\"name\":\"Well opening\",\"duration\":95,\"pictures\":{\"sizes\":["
                + "{\"link\":\"http://localhost/p100.jpg\",\"width\":100},"
                + "{\"link\":\"http://localhost/p640.jpg\",\"width\":640}]}}", json);

        Video back = gson.fromJson(json, Video.class);
        assertEquals("Well opening", back.name);
        assertEquals(95, back.duration);
        assertEquals(2, back.pictures.sizes.size());
        assertEquals("http://localhost/p640.jpg", back.pictures.sizes.get(1).link);
        assertEquals(640, back.pictures.sizes.get(1).width);
        assertTrue(gson.getAdapter(Picture.class) instanceof TypeAdapterUtils.PictureAdapter);
        // other types are left to Gson's own adapters
        assertNull(new TypeAdapterUtils.ModelTypeAdapterFactory().create(gson, TypeToken.get(String.class)));
    }
}
