/*
 * Checks that the gateway's inbox feed merges the global inbox with the signed-in donor's inbox
 * into one newest-first stream, pages it by publication timestamp, and then reports creations,
 * timestamp changes and removals. setUp seeds posts and both inboxes under the charity node and
 * signs in u1 before each test. Post lookup by id is checked on its own.
 */
package com.norvevik.viewspark.database;

import android.app.Application;

import com.google.common.base.Optional;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.models.EventType;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static com.norvevik.viewspark.database.DatabaseTestHelper.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseDataGatewayFeedTest {

    private FirebaseDataGateway gateway;

    @Before
    public void setUp() {
        reset();
        gateway = new FirebaseDataGateway(FirebaseDatabase.getInstance().getReference("charity"),
                RuntimeEnvironment.getApplication());
        // 32 posts in the global inbox (g1 oldest), two in donor u1's inbox: one newer, one older than all
        StringBuilder posts = new StringBuilder("{");
        StringBuilder global = new StringBuilder("{");
        for (int i = 1; i <= 32; i++) {
            posts.append("'g").append(i).append("':{'title':'G").append(i).append("'},");
            // Inbox values are negated timestamps: g1 gets -100 and g32 gets -3200, so a smaller
            // value is newer and g32 is reported with timestamp 3200.
            global.append("'g").append(i).append("':").append(-100 * i).append(',');
        }
        seed("charity/publishedPosts", posts.append("'u-new':{'title':'New'},'u-old':{'title':'Old'}}").toString());
        // The null entry closes the object after the loop's trailing comma; no g0 is expected in
        // any page.
        seed("charity/inboxes/global", global.append("'g0':null}").toString());
        // u-new at 3300 is newer than g32 (3200), and u-old at 50 is older than g1 (100).
        seed("charity/inboxes/donors/u1", "{'u-new':-3300,'u-old':-50}");
        signIn("u1", "ann@example.org", "password");
    }

    @Test
    public void feedPagesMergeBothInboxesNewestFirst() {
        Events<InboxItemEvent> first = collect(gateway.observeInboxItems(null));
        // 31 is the whole first page: g3 to g32 plus u-new. u-old (50) sorts after g3 (300) and
        // stays out.
        first.awaitCount(31);
        // the page stops where both inboxes are complete: the 30 newest global posts and the newer donor post
        List<String> expected = new ArrayList<>();
        for (int i = 3; i <= 32; i++) expected.add("g" + i);
        expected.add("u-new");
        assertEquals(new TreeSet<>(expected), postIds(first.items));
        for (InboxItemEvent event : first.items) {
            assertEquals(EventType.CREATED, event.getEventType());
            // Each created event carries the post joined from publishedPosts, and its publication
            // timestamp is the inbox timestamp.
            assertEquals(event.getTimestamp(), event.getPost().getPublicationTimestamp());
            assertEquals(event.getPostId(), event.getPost().getId());
        }
        first.unsubscribe();

        // the next page starts at the oldest post shown (g3)
        Events<InboxItemEvent> second = collect(gateway.observeInboxItems(300L));
        // 300 is g3's timestamp, and g3 appears again, so the start bound is inclusive; the page
        // holds the three posts at or before it.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("g1", "g2", "g3")), postIds(second.awaitCount(3)));
        second.unsubscribe();
    }

    @Test
    public void feedFollowsCreatedModifiedAndRemovedEntries() {
        Events<InboxItemEvent> events = collect(gateway.observeInboxItems(null));
        events.awaitCount(31);
        // Dropping the first page leaves only the three change events to wait for.
        events.items.clear();
        seed("charity/publishedPosts/g33", "{'title':'G33'}");
        // -3400 is newer than every listed post, so g33 arrives as a created event with its post
        // loaded.
        seed("charity/inboxes/global/g33", "-3400");
        // Moving g32 from -3200 to -3250 keeps it listed and yields a modified event with
        // timestamp 3250.
        seed("charity/inboxes/global/g32", "-3250");
        // Writing null deletes g31's inbox entry, which yields a removed event without a post.
        seed("charity/inboxes/global/g31", "null");
        List<InboxItemEvent> changes = events.awaitCount(3);
        assertEquals(3, changes.size());
        InboxItemEvent created = find(changes, "g33"), modified = find(changes, "g32"), removed = find(changes, "g31");
        assertEquals(EventType.CREATED, created.getEventType());
        assertEquals("G33", created.getPost().getTitle());
        assertEquals(EventType.MODIFIED, modified.getEventType());
        assertEquals(3250, modified.getTimestamp());
        assertEquals(3250, modified.getPost().getPublicationTimestamp());
        assertEquals(EventType.REMOVED, removed.getEventType());
        assertNull(removed.getPost());
        events.unsubscribe();
    }

    @Test
    public void getPostReadsThePublishedPost() {
        Optional<Post> post = await(gateway.getPost("g7"));
        assertEquals("g7", post.get().getId());
        assertEquals("G7", post.get().getTitle());
        assertFalse(await(gateway.getPost("missing")).isPresent());
    }

    /**
     * A TreeSet makes the comparison ignore event order and collapse repeated ids.
     */
    private static TreeSet<String> postIds(List<InboxItemEvent> events) {
        TreeSet<String> ids = new TreeSet<>();
        for (InboxItemEvent event : events) ids.add(event.getPostId());
        return ids;
    }

    private static InboxItemEvent find(List<InboxItemEvent> events, String postId) {
        for (InboxItemEvent event : events) if (event.getPostId().equals(postId)) return event;
        throw new AssertionError("no event for " + postId + " in " + events);
    }
}
