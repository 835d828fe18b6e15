/*
 * Checks MainActivity's tabs, its sign-up overlay and the push topics it subscribes to. The
 * charity info is seeded before each test so the first tab can take its title from it. The base
 * class starts every test signed out with no topics. The overlay tests set the DonorPreferences
 * launch count and cycle the controller through stop and start to see when the overlay is shown.
 */
package com.norvevik.viewsparkdonor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.main.TabFragmentPagerAdapter;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ScreenTestBase {

    @Before
    public void setUp() {
        // The first tab's title is the name seeded here.
        DatabaseTestHelper.seed("viewspark/info", "{'name': 'Helping Hands', 'description': 'We help.'}");
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseTestHelper.idle();
        return activity;
    }

    @Test
    public void showsThreeTabsWithCharityNameOverlayAndAnonymousTopics() {
        MainActivity activity = start();

        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) activity.viewPager.getAdapter();
        // Three tabs: the charity name, Info and Account.
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Helping Hands", adapter.getTitle(0));
        assertEquals("Info", adapter.getTitle(1));
        assertEquals("Account", adapter.getTitle(2));
        assertEquals(View.VISIBLE, activity.overlaySignUp.getVisibility());
        assertEquals(View.VISIBLE, activity.signUpAppBar.getVisibility());
        // A signed-out user is put on both the general and the anonymous topic.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("general~viewspark"));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("anonymous~viewspark"));

        // Dismiss hides the overlay at once.
        click(activity.findViewById(com.norvevik.viewsparkdonor.R.id.dismiss));
        assertEquals(View.GONE, activity.overlaySignUp.getVisibility());
    }

    @Test
    public void overlayOnlyDuringFirstLaunchesOfSignedOutDonor() {
        DonorPreferences preferences = new DonorPreferences(RuntimeEnvironment.getApplication());
        // Nine launches already counted; setup() brings the count to 10, and the overlay still
        // shows on that launch.
        for (int i = 0; i < 9; i++) preferences.incrementLaunchCount();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().overlaySignUp.getVisibility());
        assertEquals(10, preferences.getLaunchCount());
        controller.stop().start();
        // After a stop and start past the tenth launch, the overlay is hidden.
        assertEquals(View.GONE, controller.get().overlaySignUp.getVisibility());

        // back from the login screen: no overlay
        RuntimeEnvironment.getApplication().getSharedPreferences("donor-preferences", Context.MODE_PRIVATE).edit().clear().commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A cancelled result from the login screen (request code 1, no data) keeps the overlay
        // hidden on the next start, even though the launch count is low.
        controller.get().onActivityResult(1, Activity.RESULT_CANCELED, null);
        controller.stop().start();
        assertEquals(View.GONE, controller.get().overlaySignUp.getVisibility());
    }

    @Test
    public void signedInDonorGetsNoOverlayAndTopicsFollowPushSetting() {
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        // The stored push setting is false for this donor.
        DatabaseTestHelper.seed("viewspark/donors/d1", "{'name': 'Ann Lee', 'notifications': {'push': false}}");
        // Subscribes first, so the asserts show that the screen unsubscribes rather than merely
        // never subscribing.
        FirebaseMessaging.getInstance().subscribeToTopic("general~viewspark");
        FirebaseMessaging.getInstance().subscribeToTopic("anonymous~viewspark");
        DatabaseTestHelper.idle();

        MainActivity activity = start();

        assertEquals(View.GONE, activity.overlaySignUp.getVisibility());
        assertEquals(View.GONE, activity.signUpAppBar.getVisibility());
        // With push off, the donor is removed from both topics.
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("general~viewspark"));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("anonymous~viewspark"));
    }
}
