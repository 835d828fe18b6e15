/*
 * Checks the actions on each feed card (like, share, donate and opening the full post) and
 * launching straight into a post, using MainActivity, the seeded sample posts and the test
 * database. Tests sign in with signIn when an action needs an account, press views found with row,
 * then either wait for a database value through valueAt or read the next Intent the activity
 * started through its Robolectric shadow. In these tests row 0 is post p2 and row 1 is post p3.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import static com.norvevik.viewspark.database.DatabaseTestHelper.idle;
import static com.norvevik.viewspark.database.DatabaseTestHelper.seed;
import static com.norvevik.viewspark.database.DatabaseTestHelper.signIn;
import static com.norvevik.viewspark.database.DatabaseTestHelper.valueAt;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.await;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.container;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.detail;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.feed;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.row;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.LoginActivity;
import com.norvevik.viewsparkdonor.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostListAdapterTest {
    /**
     * Query expected after both donate addresses; when a user is signed in, a token parameter
     * follows it.
     */
    static final String DONATE_QUERY = "?fromApp=true&utm_source=viewspark&utm_medium=android";

    @Before
    public void setUp() {
        NewsScreens.seedPosts();
    }

    @Test
    public void likeTogglesTheDonorsLikeAndTheCardShowsIt() {
        // The like of p3 is seeded before sign-in, so the second card must come up selected and
        // the first not.
        seed("viewspark/userRelated/postLikes/p3/likers/u1", "true");
        signIn("u1", "ann@example.org", "password");
        NewsfeedFragment feed = feed(start(null), 3);
        assertFalse(row(feed, 0, R.id.likes).isSelected());
        assertTrue(row(feed, 1, R.id.likes).isSelected());

        // The first click stores true under the liker key; the second click must remove the key,
        // so the test then waits for valueAt to return null.
        row(feed, 0, R.id.likes).performClick();
        await(() -> valueAt("viewspark/userRelated/postLikes/p2/likers/u1"));
        assertEquals(true, valueAt("viewspark/userRelated/postLikes/p2/likers/u1"));
        assertTrue(row(feed, 0, R.id.likes).isSelected());

        row(feed, 0, R.id.likes).performClick();
        await(() -> valueAt("viewspark/userRelated/postLikes/p2/likers/u1") == null ? feed : null);
        assertFalse(row(feed, 0, R.id.likes).isSelected());
    }

    @Test
    public void openingAPostStopsTheFeedRowsWatchingTheirLikes() {
        signIn("u1", "ann@example.org", "password");
        MainActivity activity = start(null);
        NewsfeedFragment feed = feed(activity, 3);
        // The first card's like view is kept; after the detail opens, a like written to the
        // database must not select it, showing the card stopped listening.
        View like = row(feed, 0, R.id.likes);
        row(feed, 0, R.id.full_post).performClick();
        await(() -> detail(activity));
        seed("viewspark/userRelated/postLikes/p2/likers/u1", "true");
        idle();
        assertFalse(like.isSelected());
    }

    @Test
    public void signedOutLikeGoesToLogin() {
        MainActivity activity = start(null);
        row(feed(activity, 3), 0, R.id.likes).performClick();
        // Signed out, the like starts LoginActivity with skipMain set and writes nothing under
        // postLikes.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("skipMain", false));
        assertNull(valueAt("viewspark/userRelated/postLikes"));
    }

    @Test
    public void shareOpensTheChooserWithTextAndHtmlFromTheTemplate() {
        MainActivity activity = start(null);
        // A resolver for plain-text ACTION_SEND is registered with the shadow package manager so
        // that a share target exists when the chooser is built.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Send";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        row(feed(activity, 3), 0, R.id.shares).performClick();

        Intent chooser = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The plain text puts a first line from the seeded data, then the post title and the post
        // link, one per line; the HTML holds the same in paragraphs, with the first line bold, the
        // title as a link and the post body last.
        assertEquals("Hope\nTwo\nhttps://hope.example.org/post/p2\n", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Two", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("<p><b>Hope</b></p><p><a href=\"https://hope.example.org/post/p2\">Two</a></p><p>Body two</p>",
                shared.getStringExtra(Intent.EXTRA_HTML_TEXT));

        // charity info that cannot be read shares nothing, and the screen stays
        seed("viewspark/info", "'not info'");
        row(feed(activity, 3), 0, R.id.shares).performClick();
        // idle lets any pending read of the info finish before the test checks that no intent was
        // started.
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void donateOpensTheWhitelabelOrCustomPageWithTheTokenWhenSignedIn() {
        MainActivity activity = start(null);
        NewsfeedFragment feed = feed(activity, 3);
        row(feed, 0, R.id.donate).performClick();
        Intent page = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Signed out and with no custom URL, the page is the default donate address plus
        // DONATE_QUERY.
        assertEquals("https://hope.example.org/donate" + DONATE_QUERY, page.getDataString());

        // The seeded custom address ends in a slash that the expected one lacks, so the slash is
        // dropped before the query is added.
        seed("viewspark/config/customDonationUrl", "'https://give.example.org/hope/'");
        signIn("u1", "ann@example.org", "password");
        idle();
        row(feed, 0, R.id.donate).performClick();
        page = await(() -> shadowOf(activity).getNextStartedActivity());
        // The token is the uid, email and password joined by newlines, encoded as UTF-8, then
        // base64url-encoded without padding.
        String token = Base64.getUrlEncoder().withoutPadding()
                .encodeToString("u1\nann@example.org\npassword".getBytes(StandardCharsets.UTF_8));
        assertEquals("https://give.example.org/hope" + DONATE_QUERY + "&token=" + token, page.getDataString());
    }

    @Test
    public void tappingACardOpensItsDetailAndBackReturnsToTheFeed() {
        MainActivity activity = start(null);
        row(feed(activity, 3), 1, R.id.full_post).performClick();
        NewsDetailFragment detail = await(() -> detail(activity));
        // Opening the detail sets the action bar title to News and hides signUpAppBar.
        assertEquals("News", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.signUpAppBar.getVisibility());
        assertEquals("Three", ((TextView) detail.getView().findViewById(R.id.detail_post_title)).getText().toString());
        assertEquals("Nov 15, 2023", ((TextView) detail.getView().findViewById(R.id.detail_post_date)).getText().toString());

        // Back must remove the detail and leave the feed with its three posts.
        activity.onBackPressed();
        idle();
        assertNull(detail(activity));
        assertEquals(3, feed(activity, 3).posts.size());
    }

    @Test
    public void postIdOfTheLaunchOpensThatPostOverTheFeed() {
        MainActivity activity = start("p1");
        NewsDetailFragment detail = await(() -> detail(activity));
        assertEquals("One", ((TextView) detail.getView().findViewById(R.id.detail_post_title)).getText().toString());
        // The launched detail sits on the container's child back stack as one entry, so back leads
        // to the feed.
        assertEquals(1, container(activity).getChildFragmentManager().getBackStackEntryCount());
    }
}
