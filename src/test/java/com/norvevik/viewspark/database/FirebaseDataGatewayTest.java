/*
 * Exercises FirebaseDataGateway below the charity node: likes, comments with their authors,
 * charity info and configuration, the signed-in donor's record, donation pages, notification
 * settings, push tokens and the upload progress files written from broadcasts. setUp clears the
 * database and builds a fresh gateway, so each test signs in itself; several tests first check
 * that the call fails or gives a default while no one is signed in.
 */
package com.norvevik.viewspark.database;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import static com.norvevik.viewspark.database.DatabaseTestHelper.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseDataGatewayTest {

    private FirebaseDataGateway gateway;

    @Before
    public void setUp() {
        reset();
        gateway = new FirebaseDataGateway(FirebaseDatabase.getInstance().getReference("charity"),
                RuntimeEnvironment.getApplication());
    }

    @Test
    public void likePostTogglesAndObserveLikeFollows() {
        signIn("u1", "ann@example.org", "password");
        Events<Boolean> like = collect(gateway.observeLike("p1"));
        // The first call likes the post and returns true, storing a Long under the donor's likes;
        // the second unlikes it and returns false.
        assertTrue(await(gateway.likePost("p1")));
        assertTrue(valueAt("charity/userRelated/donors/u1/likes/p1") instanceof Long);
        assertFalse(await(gateway.likePost("p1")));
        assertNull(valueAt("charity/userRelated/postLikes/p1"));
        // Unliking removes the donor's whole userRelated node, since the like was its only child.
        assertNull(valueAt("charity/userRelated/donors/u1"));
        assertEquals(java.util.Arrays.asList(false, true, false), like.awaitCount(3));
        like.unsubscribe();

        reset();
        // After reset, without signing in again, liking fails and observing a like emits just
        // false.
        assertTrue(awaitError(gateway.likePost("p1")) instanceof RuntimeException);
        assertEquals(java.util.Collections.singletonList(false), collect(gateway.observeLike("p1")).awaitCount(1));
    }

    @Test
    public void getCommentsJoinsAuthorsAndAddCommentWritesServerTimes() {
        seed("charity/donors/d1", "{'name':'Dora'}");
        seed("charity/postComments/p1", "{'c1':{'authorId':'d1','content':'first','createdOn':100},"
                + "'c2':{'authorId':'gone','content':'second','createdOn':200}}");
        List<Comment> comments = await(gateway.getComments("p1", null, 10));
        assertEquals(2, comments.size());
        assertEquals("c1", comments.get(0).getId());
        assertEquals("Dora", comments.get(0).getAuthor().getName());
        // An authorId with no donor record leaves the author null instead of failing the whole
        // list.
        assertNull(comments.get(1).getAuthor());
        // With a limit of 1 the newest comment, c2 at 200, is returned, not the oldest.
        assertEquals("c2", await(gateway.getComments("p1", null, 1)).get(0).getId());
        // A start of 150 lies between c1 (100) and c2 (200), and the page begins at c2.
        assertEquals("c2", await(gateway.getComments("p1", 150L, 10)).get(0).getId());

        // Adding a comment needs a signed-in user; the author id then comes from that user.
        assertTrue(awaitError(gateway.addComment("p1", "anonymous")) instanceof RuntimeException);
        signIn("u1", "ann@example.org", "password");
        long before = System.currentTimeMillis();
        Comment added = await(gateway.addComment("p1", "hello")).get();
        assertEquals("u1", added.getAuthorId());
        assertEquals("hello", added.getContent());
        // createdOn is at least the time read before the call, so it holds a resolved server time
        // rather than a placeholder.
        assertTrue(added.getCreatedOn() >= before);
        assertTrue(((Map<?, ?>) valueAt("charity/postComments/p1/" + added.getId())).get("modifiedOn") instanceof Long);
        assertEquals("hello", await(gateway.getComments("p1", null, 10)).get(2).getContent());
    }

    @Test
    public void charityInfoConfigurationAndGlobalConfig() {
        assertFalse(await(gateway.getCharityInfo()).isPresent());
        seed("charity/info", "{'name':'Save the Fjords','contact':{'email':'info@fjords.org'}}");
        seed("charity/config", "{'whitelabelUrl':'https://give.example','paymentProviderNames':{'cc':'Card'}}");
        // Global config lives beside the charity node, not under it, although the gateway is
        // rooted at charity.
        seed("global/config", "{'authServiceUrl':'https://auth.example.org/'}");
        CharityInfo info = await(gateway.getCharityInfo()).get();
        assertEquals("Save the Fjords", info.getName());
        assertEquals("info@fjords.org", info.getContact().getEmail());
        assertEquals("Card", await(gateway.getConfiguration()).get().getPaymentProviderNames().get("cc"));
        assertEquals("https://auth.example.org/", await(gateway.getGlobalConfig()).get().getAuthServiceUrl());
    }

    @Test
    public void updateDonorCreatesThenModifiesTheSignedInDonor() {
        // Updating a donor needs a signed-in user; after sign-in the id is taken from that user,
        // u1, since the passed Donor has none.
        assertTrue(awaitError(gateway.updateDonor(new Donor(null, "ann@example.org", null))) instanceof RuntimeException);
        signIn("u1", "ann@example.org", "google.com");
        Donor created = await(gateway.updateDonor(new Donor(null, "ann@example.org", Uri.parse("https://pics/ann.png")))).get();
        assertEquals("u1", created.getId());
        // With no name given, the name is the part of the email before the @.
        assertEquals("ann", created.getName());
        assertEquals("https://pics/ann.png", created.getMedia().get("u1").getMediaUrl());
        Map<?, ?> stored = (Map<?, ?>) valueAt("charity/donors/u1");
        assertTrue(stored.get("createdOn") instanceof Long);
        assertNull(stored.get("modifiedOn"));

        Donor update = new Donor();
        update.setPhoneNumber("+47 555");
        Donor modified = await(gateway.updateDonor(update)).get();
        // A partial update keeps the fields stored earlier and adds the new phone number;
        // modifiedOn appears only from this second write.
        assertEquals("ann", modified.getName());
        assertEquals("+47 555", modified.getPhoneNumber());
        stored = (Map<?, ?>) valueAt("charity/donors/u1");
        assertTrue(stored.get("modifiedOn") instanceof Long);
        assertEquals("+47 555", await(gateway.updateDonor(new Donor())).get().getPhoneNumber());
    }

    @Test
    public void getDonationsPagesTheDonorsNewestFirst() {
        StringBuilder donations = new StringBuilder("{'other':{'donorId':'u2','receivedOn':50,'payMethod':'cc'},");
        // u1 gets 17 donations, d1 to d17, received at times 1 to 17; u2's donation at 50 would
        // lead any page that included it.
        for (int i = 1; i <= 17; i++)
            donations.append("'d").append(i).append("':{'donorId':'u1','receivedOn':").append(i).append(",'payMethod':'cc'},");
        seed("charity/donations", donations.append("'none':null}").toString());
        seed("charity/config", "{'paymentProviderNames':{'cc':'Credit card'}}");
        assertTrue(awaitError(gateway.getDonations(null)) instanceof IllegalStateException);
        signIn("u1", "ann@example.org", "password");

        List<Donation> page = await(gateway.getDonations(null));
        // A page holds 15 donations newest first, d17 down to d3, and u2's donation is not among
        // them.
        assertEquals(15, page.size());
        assertEquals("d17", page.get(0).getId());
        assertEquals(Long.valueOf(3), page.get(14).getReceivedOn());
        assertEquals("Credit card", page.get(0).getPrettyPaymentMethod());
        // Passing the last receivedOn, 3, starts the next page after d3, leaving d2 and d1, so
        // here the bound is exclusive and d3 is not repeated.
        List<Donation> next = await(gateway.getDonations(page.get(14).getReceivedOn()));
        assertEquals(2, next.size());
        assertEquals("d2", next.get(0).getId());
    }

    @Test
    public void notificationSettingsDefaultToTrueAndFollowWrites() {
        // With no user the observer emits false and the write returns false.
        assertEquals(java.util.Collections.singletonList(false), collect(gateway.observeNotificationSetting("push")).awaitCount(1));
        assertFalse(await(gateway.setNotificationSetting("push", true)));
        signIn("u1", "ann@example.org", "password");
        Events<Boolean> push = collect(gateway.observeNotificationSetting("push"));
        assertFalse(await(gateway.setNotificationSetting("push", false)));
        // A signed-in user with no stored setting starts at true; the write then turns it to
        // false, stored as a boolean.
        assertEquals(java.util.Arrays.asList(true, false), push.awaitCount(2));
        assertEquals(false, valueAt("charity/donors/u1/notifications/push"));
        push.unsubscribe();
    }

    @Test
    public void registerPushTokenAddsAndRemovesTheToken() {
        // A token is accepted only for a signed-in, non-anonymous user, a non-empty token and the
        // donors node; bad arguments raise AssertionError, a missing or anonymous user
        // RuntimeException.
        assertTrue(awaitError(gateway.registerPushToken(true, "tok", "donors")) instanceof RuntimeException);
        signIn("anon", "", "anonymous");
        assertTrue(awaitError(gateway.registerPushToken(true, "tok", "donors")) instanceof RuntimeException);
        signIn("u1", "ann@example.org", "password");
        assertTrue(awaitError(gateway.registerPushToken(true, "", "donors")) instanceof AssertionError);
        assertTrue(awaitError(gateway.registerPushToken(true, "tok", "admins")) instanceof AssertionError);

        // On success the call completes with null and stores true under the token's key.
        assertNull(await(gateway.registerPushToken(true, "tok", "donors")));
        assertEquals(true, valueAt("charity/donors/u1/pushTokens/tok"));
        await(gateway.registerPushToken(false, "tok", "donors"));
        assertNull(valueAt("charity/donors/u1/pushTokens"));
    }

    @Test
    public void uploadProgressIsWrittenAndClearedOnCompletion() {
        // The progress file is named by entity node, entity id and media id joined with no
        // separator.
        File progress = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uploadProgress/pendingPostsp1m1");
        broadcastProgress("pendingPosts", 100, 40);
        assertTrue(progress.exists());
        broadcastProgress("pendingPosts", 100, 100);
        assertFalse(progress.exists());
    }

    @Test
    public void uploadProgressStaysInsideItsFolder() throws Exception {
        File outside = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p1m1");
        // With ../ as entity node the joined name would resolve to p1m1 directly in the files
        // folder; no file may appear there.
        broadcastProgress("../", 100, 40);
        assertFalse(outside.exists());
        assertTrue(outside.createNewFile());
        // Completing the same upload must not delete a file that lies outside the progress folder.
        broadcastProgress("../", 100, 100);
        assertTrue(outside.exists());
    }

    private static void broadcastProgress(String entityNode, long total, long transferred) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(FirebaseDataGateway.UPLOAD_PROGRESS_BROADCAST)
                .putExtra(FirebaseDataGateway.EXTRA_ENTITY_NODE, entityNode)
                .putExtra(FirebaseDataGateway.EXTRA_ENTITY_ID, "p1")
                .putExtra(FirebaseDataGateway.EXTRA_MEDIA_ID, "m1")
                .putExtra(FirebaseDataGateway.EXTRA_TOTAL_BYTES, total)
                .putExtra(FirebaseDataGateway.EXTRA_TRANSFERRED_BYTES, transferred));
        // Idling lets the receiver handle the broadcast before the caller checks the files.
        idle();
    }
}
