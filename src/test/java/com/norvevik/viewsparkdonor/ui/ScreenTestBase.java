package com.norvevik.viewsparkdonor.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.DatabaseTestHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Screens run in the app's Application on an empty database with a signed-out user and no push topics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void resetBackends() {
        DatabaseTestHelper.reset();
        for (String topic : FirebaseMessaging.getInstance().getTopics()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    /** Clicks and lets ButterKnife's click debouncing (shared by all views) re-enable clicks. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hosts a screen fragment in a plain AppCompat activity. */
    protected static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The do-while always makes one pass: 20 ms of main looper plus a database idle. That
        // delivers the fragment's first load before it is returned.
        awaitTrue(() -> true);
        return fragment;
    }

    /** Waits for the condition, running the main looper and letting its clock (layout frames) move on. */
    protected static void awaitTrue(DatabaseTestHelper.Condition condition) {
        // After about 6 s of wall time this returns without failing, so callers must still assert
        // the condition themselves.
        long deadline = System.currentTimeMillis() + 6000;
        do {
            // Each pass moves the looper clock 20 ms, which lets delayed layout work run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            DatabaseTestHelper.idle();
        } while (!condition.met() && System.currentTimeMillis() < deadline);
    }
}
