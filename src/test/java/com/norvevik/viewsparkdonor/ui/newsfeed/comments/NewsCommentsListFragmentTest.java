/*
 * Opens post p2's detail and checks the comment list below it: author names, the comment count,
 * posting a comment, which box is shown to signed-out, banned and donor-less users, and that a
 * recreated container shows a single list. setUp seeds two donor records, one banned, and one
 * comment on p2; tests may add comments or sign in, then use comments to wait until the list has
 * loaded.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import static com.norvevik.viewspark.database.DatabaseTestHelper.idle;
import static com.norvevik.viewspark.database.DatabaseTestHelper.seed;
import static com.norvevik.viewspark.database.DatabaseTestHelper.signIn;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.await;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.child;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.start;
import static com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.LoginActivity;
import com.norvevik.viewsparkdonor.ui.MainActivity;
import com.norvevik.viewsparkdonor.ui.newsfeed.NewsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsCommentsListFragmentTest {

    @Before
    public void setUp() {
        NewsScreens.seedPosts();
        // u2 carries status banned; u1 is an ordinary donor and the author of c1.
        seed("viewspark/donors", "{'u1':{'name':'Ann'},'u2':{'name':'Bob','status':'banned'}}");
        seed("viewspark/postComments/p2/c1", "{'authorId':'u1','content':'Nice','createdOn':1}");
    }

    /** The comments below the detail of post p2, opened by its id, once loaded. */
    private static NewsCommentsListFragment comments(MainActivity activity) {
        // The first await yields the list fragment once child finds it; the second holds until its
        // progress bar is GONE, which the helper takes as loaded.
        NewsCommentsListFragment comments = await(() -> child(activity.getSupportFragmentManager(), NewsCommentsListFragment.class));
        return await(() -> comments.progressBar.getVisibility() == View.GONE ? comments : null);
    }

    @Test
    public void commentsShowTheirAuthorsOrAPlaceholderAndTheCount() {
        // ghost has no donor record, so its comment must show Anonymous, and the angle brackets
        // must appear literally.
        seed("viewspark/postComments/p2/c2", "{'authorId':'ghost','content':'Hi <there>','createdOn':2}");
        NewsCommentsListFragment comments = comments(start("p2"));
        assertEquals("2 Comments", comments.postComments.getText().toString());
        // Each row reads as author name, a space, then content, with c1 (createdOn 1) before c2
        // (createdOn 2).
        assertEquals(Arrays.asList("Ann Nice", "Anonymous Hi <there>"), texts(comments.recyclerView, R.id.post_comment_content));
    }

    @Test
    public void addingACommentClearsTheBoxAndReloads() {
        signIn("u1", "ann@example.org", "password");
        NewsCommentsListFragment comments = comments(start("p2"));
        // One comment gives the singular form; two give 2 Comments.
        assertEquals("1 Comment", comments.postComments.getText().toString());
        assertEquals(View.VISIBLE, comments.userCommentBox.getVisibility());

        // The padded text must be saved trimmed, and the box emptied after the save.
        comments.commentBox.setText("  Thanks!  ");
        comments.getView().findViewById(R.id.save_comment).performClick();
        await(() -> comments.comments.size() == 2 ? comments : null);
        assertEquals("", comments.commentBox.getText().toString());
        assertEquals("2 Comments", comments.postComments.getText().toString());
        assertEquals(Arrays.asList("Ann Nice", "Ann Thanks!"), texts(comments.recyclerView, R.id.post_comment_content));
    }

    @Test
    public void signedOutDonorSeesTheLoginBoxLeadingToLogin() {
        MainActivity activity = start("p2");
        NewsCommentsListFragment comments = comments(activity);
        assertEquals(View.GONE, comments.userCommentBox.getVisibility());
        assertEquals(View.VISIBLE, comments.loginBox.getVisibility());
        comments.getView().findViewById(R.id.login_link).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("skipMain", false));
    }

    @Test
    public void containerRestoredAfterAConfigurationChangeShowsOneList() {
        // A bare AppCompatActivity hosts the container alone; commitNow adds it before recreate,
        // so the fragment is restored along with the activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommentsContainerFragment.newInstance("p2")).commitNow();
        controller.recreate();
        idle();
        Fragment container = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreate the container view must hold exactly one child, not a restored list plus
        // a new one.
        assertEquals(1, ((ViewGroup) container.getView()).getChildCount());
    }

    @Test
    public void bannedDonorHasNoCommentBoxAndAUserWithoutDonorIsAskedToLogIn() {
        // A banned donor gets neither the comment box nor the login box.
        signIn("u2", "bob@example.org", "password");
        NewsCommentsListFragment comments = comments(start("p2"));
        assertEquals(View.GONE, comments.userCommentBox.getVisibility());
        assertEquals(View.GONE, comments.loginBox.getVisibility());

        // u3 is signed in but has no donor record, and is shown the login box.
        signIn("u3", "cy@example.org", "password");
        comments = comments(start("p2"));
        assertEquals(View.GONE, comments.userCommentBox.getVisibility());
        assertEquals(View.VISIBLE, comments.loginBox.getVisibility());
    }
}
