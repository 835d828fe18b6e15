package com.norvevik.viewsparkdonor.util;

import static com.norvevik.viewsparkdonor.util.RxAwait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.VideoView;

import com.norvevik.viewspark.database.models.Media;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.VimeoPlayerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MediaRendererTest {
    /**
     * Shared by both tests; started once in startPlayer and stopped in stopPlayer.
     */
    private static VimeoPlayerStandIn player;

    @BeforeClass
    public static void startPlayer() throws Exception {
        player = VimeoPlayerStandIn.start();
        // Registers video 123 with a 360 and a 720 rendition; the play test expects the 720 one to
        // be picked.
        player.addVideo("123", player.getUrl() + "media/123-360.mp4", player.getUrl() + "media/123-720.mp4");
        System.setProperty("viewspark.vimeoPlayerUrl", player.getUrl());
    }

    @AfterClass
    public static void stopPlayer() {
        System.clearProperty("viewspark.vimeoPlayerUrl");
        player.stop();
    }

    private static Media media(String thumbnail, String mediaUrl, String localUrl) {
        Media media = new Media();
        media.setThumbnail(thumbnail);
        media.setMediaUrl(mediaUrl);
        media.setLocalUrl(localUrl);
        return media;
    }

    @Test
    public void loadsThumbnailThenMediaThenLocalUrl() {
        List<Request> loaded = new ArrayList<>();
        // Overwrites Picasso's static singleton field so that MediaRenderer's loads reach this
        // instance. The transformer sees each request before it runs, and returning it unchanged
        // keeps loading as normal.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", new Picasso.Builder(RuntimeEnvironment.getApplication())
                .requestTransformer(request -> {
                    loaded.add(request);
                    return request;
                }).build());
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Gives the view a size of 40 by 30, so autoScale has a width to resize to; the first
        // request's targetWidth is checked as 40.
        view.layout(0, 0, 40, 30);
        MediaRenderer thumbnails = MediaRenderer.builder().setContext(RuntimeEnvironment.getApplication())
                .setThumbnails(true).setCircleImage(true).autoScale(true).build();
        MediaRenderer media = MediaRenderer.builder().setContext(RuntimeEnvironment.getApplication()).autoScale(true).build();

        // There are four loads and the expected order of choice is this: thumbnail mode takes the
        // thumbnail, otherwise mediaUrl, then localUrl when both others are null. When all three
        // are null no request is made, hence the size of 3.
        thumbnails.loadThumbnail(media("file:///t.jpg", "file:///m.jpg", null), view);
        media.loadThumbnail(media("file:///t.jpg", "file:///m.jpg", null), view);
        media.loadThumbnail(media(null, null, "file:///l.jpg"), view);
        media.loadThumbnail(media(null, null, null), view);

        assertEquals(Arrays.asList(Uri.parse("file:///t.jpg"), Uri.parse("file:///m.jpg"), Uri.parse("file:///l.jpg")),
                Arrays.asList(loaded.get(0).uri, loaded.get(1).uri, loaded.get(2).uri));
        assertEquals(3, loaded.size());
        assertEquals(40, loaded.get(0).targetWidth);
        // setCircleImage(true) makes a CircleTransform the first transformation of the request.
        assertTrue(loaded.get(0).transformations.get(0) instanceof CircleTransform);
    }

    @Test
    public void playsVimeoIdThroughPlayerConfigAndPlainUrlDirectly() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        MediaRenderer renderer = MediaRenderer.builder().setContext(app).build();
        VideoView vimeo = new VideoView(app);
        renderer.renderVimeoVideo("vimeo://123", vimeo, null, null, app.getRetrofit());
        until(() -> shadowOf(vimeo).getVideoURIString() != null);
        assertEquals(player.getUrl() + "media/123-720.mp4", shadowOf(vimeo).getVideoURIString());

        VideoView plain = new VideoView(app);
        // A URL without the vimeo scheme is set on the view straight away, so no wait comes before
        // the assertion.
        renderer.renderVimeoVideo(player.getUrl() + "media/clip.mp4", plain, null, null, app.getRetrofit());
        assertEquals(player.getUrl() + "media/clip.mp4", shadowOf(plain).getVideoURIString());
    }
}
