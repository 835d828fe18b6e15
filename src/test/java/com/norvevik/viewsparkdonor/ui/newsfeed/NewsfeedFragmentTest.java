/*
 * Drives NewsfeedFragment inside a launched MainActivity and checks what its RecyclerView shows as
 * inbox entries in the test database change. Every test starts from the sample posts seeded in
 * setUp, may add entries with seed, then waits with await or idle and asserts on the fragment's
 * posts, adapter and views, reading row texts through texts. Writing "null" to an inbox key is how
 * a test takes a post out of the feed.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import static com.norvevik.viewspark.database.DatabaseTestHelper.idle;
import static com.norvevik.viewspark.database.DatabaseTestHelper.seed;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.await;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.container;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.feed;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.start;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/**
 * The tall screen keeps many rows laid out at once, which the assertions on whole lists of row
 * texts rely on; one test overrides it with a shorter screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsfeedFragmentTest {

    @Before
    public void setUp() {
        NewsScreens.seedPosts();
    }

    /**
     * Starts MainActivity with a null post id and hands feed the number of posts the test expects
     * on the first page.
     */
    private static NewsfeedFragment startFeed(int posts) {
        return feed(start(null), posts);
    }

    /** Adds older posts o1..oN below the three sample posts. */
    private static void seedOlderPosts(int count) {
        // Post oi gets the inbox value -(DAY1 - i*1000): for i=1 that is 1000 above -DAY1 and for
        // i=29 it is 29000 above, so values rise with i and the tests expect o1 first and the
        // highest-numbered post last, after the three sample posts.
        for (int i = 1; i <= count; i++) {
            seed("viewspark/publishedPosts/o" + i, "{'title':'Old " + i + "'}");
            seed("viewspark/inboxes/global/o" + i, String.valueOf(-(NewsScreens.DAY1 - i * 1000L)));
        }
    }

    @Test
    public void feedShowsPostsNewestFirstWithDatesAndATrailingLoadingRow() {
        NewsfeedFragment feed = startFeed(3);
        assertEquals(View.VISIBLE, feed.recyclerView.getVisibility());
        // Row order follows the inbox values, not the seeding order; the final "-" entry in each
        // list is the row after the last post.
        assertEquals(Arrays.asList("Two", "Three", "One", "-"), texts(feed.recyclerView, R.id.post_title));
        assertEquals(Arrays.asList("Nov 16, 2023", "Nov 15, 2023", "Nov 14, 2023", "-"), texts(feed.recyclerView, R.id.post_date));
    }

    @Test
    public void scrollingToTheLoadingRowLoadsTheNextPage() {
        // 3 sample posts plus 29 older ones make 32; a first page of 30 leaves position 30 as the
        // trailing row, and scrolling there is expected to bring in the remaining 2.
        seedOlderPosts(29);
        NewsfeedFragment feed = startFeed(30);
        idle();
        assertEquals(30, feed.posts.size()); // the loading row is not reached yet
        feed.recyclerView.scrollToPosition(30);
        await(() -> feed.posts.size() == 32 ? feed : null);
        // After the second page the trailing row sits at 32, and the last three laid-out children
        // must be the two oldest posts and that row.
        feed.recyclerView.scrollToPosition(32);
        idle();
        assertEquals(Arrays.asList("Old 28", "Old 29", "-"), texts(feed.recyclerView, R.id.post_title)
                .subList(feed.recyclerView.getChildCount() - 3, feed.recyclerView.getChildCount()));
    }

    @Test
    public void pullToRefreshReloadsThePosts() throws Exception {
        NewsfeedFragment feed = startFeed(3);
        // The refresh callback is SwipeRefreshLayout's private mListener field, read by reflection
        // and called directly in place of a swipe gesture; setRefreshing(true) first puts the
        // spinner in the state a swipe would leave it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        feed.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        // Refresh empties posts at once; only after the reload fills them again must the spinner
        // be off.
        assertEquals(0, feed.posts.size());
        await(() -> feed.posts.size() == 3 ? feed : null);
        assertFalse(feed.swipeRefreshLayout.isRefreshing());
        assertEquals(Arrays.asList("Two", "Three", "One", "-"), texts(feed.recyclerView, R.id.post_title));
    }

    @Test
    public void postsOfTheSameTimeBothStayInTheInboxOrder() {
        seed("viewspark/publishedPosts/p0", "{'title':'Zero'}");
        // p0 is seeded with -DAY2; the expected order places it right after Two and before Three,
        // and neither post is dropped.
        seed("viewspark/inboxes/global/p0", String.valueOf(-NewsScreens.DAY2));
        NewsfeedFragment feed = startFeed(4);
        assertEquals(Arrays.asList("Two", "Zero", "Three", "One", "-"), texts(feed.recyclerView, R.id.post_title));
        seed("viewspark/inboxes/global/p0", "null");
        await(() -> feed.posts.size() == 3 ? feed : null);
        assertEquals(Arrays.asList("Two", "Three", "One", "-"), texts(feed.recyclerView, R.id.post_title));
    }

    @Test
    public void comingBackFromAnotherTabShowsOneFeed() {
        MainActivity activity = start(null);
        feed(activity, 3);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Moving to page 2 and back, both without smooth scrolling, exercises the return to the
        // feed tab; news_container must then hold a single child.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(1, ((ViewGroup) container(activity).getView().findViewById(R.id.news_container)).getChildCount());
    }

    @Test
    public void removedPostLeavesItsPlace() {
        NewsfeedFragment feed = startFeed(3);
        // A one-element array lets the anonymous observer store a value the test reads afterwards;
        // it stays -1 if no range removal is reported, as when an adapter only signals a full data
        // change.
        int[] removedAt = {-1};
        feed.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedAt[0] = positionStart;
            }
        });
        // p3 is the second row, Three, so the removal must be reported at position 1 with the
        // other rows keeping their order.
        seed("viewspark/inboxes/global/p3", "null");
        await(() -> feed.posts.size() == 2 ? feed : null);
        assertEquals(1, removedAt[0]);
        assertEquals(Arrays.asList("Two", "One", "-"), texts(feed.recyclerView, R.id.post_title));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moveToTopAppearsWhenScrolledAndScrollsBack() {
        seedOlderPosts(10);
        NewsfeedFragment feed = startFeed(13);
        LinearLayoutManager layout = (LinearLayoutManager) feed.recyclerView.getLayoutManager();
        assertEquals(View.GONE, feed.moveToTop.getVisibility());
        feed.recyclerView.scrollToPosition(8);
        // Idling the main looper for simulated time lets the posted scroll and visibility work
        // run; the click then gets a longer wait so the list can reach position 0 and the button
        // hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, feed.moveToTop.getVisibility());

        feed.moveToTop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(View.GONE, feed.moveToTop.getVisibility());
    }
}
