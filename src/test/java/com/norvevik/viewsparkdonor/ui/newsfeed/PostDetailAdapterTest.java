/*
 * Opens a post's detail screen through MainActivity and checks the media carousel, the post texts,
 * video playback and the header like against data seeded in the test database. A
 * VimeoPlayerStandIn instance is started once for the whole class and its URL published as a
 * system property before any test, then cleared and stopped after the last one. Each test seeds
 * the sample posts, may add media or sign in, opens the detail with open or with start plus await,
 * and inspects the resulting views, using Robolectric shadows for the VideoView.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import static com.norvevik.viewspark.database.DatabaseTestHelper.idle;
import static com.norvevik.viewspark.database.DatabaseTestHelper.seed;
import static com.norvevik.viewspark.database.DatabaseTestHelper.signIn;
import static com.norvevik.viewspark.database.DatabaseTestHelper.valueAt;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.await;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.detail;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import standin.VimeoPlayerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostDetailAdapterTest {
    private static VimeoPlayerStandIn player;

    @BeforeClass
    public static void startPlayer() throws Exception {
        // The player knows one video, id 123, with a low and a high file; the vimeo test expects
        // the high one to be played.
        player = VimeoPlayerStandIn.start();
        player.addVideo("123", "https://cdn.example.org/123-low.mp4", "https://cdn.example.org/123-high.mp4");
        System.setProperty("viewspark.vimeoPlayerUrl", player.getUrl());
    }

    @AfterClass
    public static void stopPlayer() {
        // The property is cleared before the player stops, so no later test class reads a URL
        // whose player is gone.
        System.clearProperty("viewspark.vimeoPlayerUrl");
        player.stop();
    }

    @Before
    public void setUp() {
        NewsScreens.seedPosts();
    }

    /**
     * Launches with the post id and waits until the detail fragment exists, returning its root
     * view.
     */
    private static View open(String postId) {
        MainActivity activity = start(postId);
        return await(() -> detail(activity)).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first VideoView in the tree, or null if there is none;
     * the loop condition checks for ViewGroup on each pass, so a plain View skips the loop.
     */
    private static VideoView find(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void carouselShowsTheVideoFirstThenTheOtherMediaWithPageDots() {
        // Four media entries but three pages: the v__preview entry is expected to lie under the
        // video instead of getting its own page, and the video comes first.
        seed("viewspark/publishedPosts/p2/media", "{'v':{'type':'video','mediaUrl':'https://cdn.example.org/v.mp4'},"
                + "'v__preview':{'type':'image','mediaUrl':'https://cdn.example.org/v.jpg'},"
                + "'i1':{'type':'image','mediaUrl':'https://cdn.example.org/1.jpg'},"
                + "'i2':{'type':'image','mediaUrl':'https://cdn.example.org/2.jpg'}}");
        View root = open("p2");
        ViewPager pager = root.findViewById(R.id.viewPageAndroid);
        assertEquals(View.VISIBLE, root.findViewById(R.id.carouselContainer).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((TabLayout) root.findViewById(R.id.tabDots)).getTabCount());
        // page 0: the video played directly from its URL, over its preview image
        assertEquals("https://cdn.example.org/v.mp4", shadowOf(find(pager)).getVideoURIString());
        // instantiateItem is called into a throwaway FrameLayout to see which view each page
        // builds: a FrameLayout for the video page and ImageViews for the other two.
        FrameLayout page = new FrameLayout(root.getContext());
        assertTrue(pager.getAdapter().instantiateItem(page, 0) instanceof FrameLayout);
        assertTrue(pager.getAdapter().instantiateItem(page, 1) instanceof ImageView);
        assertTrue(pager.getAdapter().instantiateItem(page, 2) instanceof ImageView);
    }

    @Test
    public void postWithoutMediaShowsTitleDateAndContentWithoutCarousel() {
        // p3 has no media seeded, so both the carousel and the page dots must be hidden.
        View root = open("p3");
        assertEquals(View.GONE, root.findViewById(R.id.carouselContainer).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tabDots).getVisibility());
        assertEquals("Three", text(root, R.id.detail_post_title));
        assertEquals("Body three", text(root, R.id.detail_content));
    }

    @Test
    public void vimeoVideoPlaysThroughThePlayerConfigPausesOnTouchAndRewinds() {
        seed("viewspark/publishedPosts/p1/media", "{'v':{'type':'video','mediaUrl':'vimeo://123'}}");
        View root = open("p1");
        VideoView video = find(root.findViewById(R.id.viewPageAndroid));
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("https://cdn.example.org/123-high.mp4", await(shadow::getVideoURIString));
        // Children 1 and 2 of the video's parent are taken as the placeholder and the play button,
        // so this test depends on that child order.
        View placeholder = ((ViewGroup) video.getParent()).getChildAt(1);
        View play = ((ViewGroup) video.getParent()).getChildAt(2);

        play.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        // A touch on the playing video is expected to pause it and bring the play button back.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // Completion is simulated by calling the shadow's listener with a null player; afterwards
        // the play button must show again and the position be 1.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(1, video.getCurrentPosition());
    }

    @Test
    public void headerLikeTogglesTheLike() {
        signIn("u1", "ann@example.org", "password");
        View root = open("p2");
        root.findViewById(R.id.like_icon).performClick();
        // The click writes the like under the signed-in user's id; the supplier stays null until
        // that value exists.
        await(() -> valueAt("viewspark/userRelated/postLikes/p2/likers/u1"));
        assertTrue(root.findViewById(R.id.like_icon).isSelected());
    }

    @Test
    public void leavingTheDetailStopsWatchingTheLike() {
        signIn("u1", "ann@example.org", "password");
        MainActivity activity = start("p2");
        // The like view is kept from before leaving; once back has been pressed and handled, a
        // like written to the database must no longer select it, which shows the detail stopped
        // listening.
        View like = await(() -> detail(activity)).getView().findViewById(R.id.like_icon);
        activity.onBackPressed();
        idle();
        seed("viewspark/userRelated/postLikes/p2/likers/u1", "true");
        idle();
        assertFalse(like.isSelected());
    }
}
