package com.norvevik.viewsparkdonor.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.util.MainApplication;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Screens run in the app's Application on an empty database with a signed-out user and no push topics. A test
 * JVM keeps process-wide state between tests that a device process would not: ButterKnife's click debouncing and
 * the Picasso singleton the Application sets are reset around each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public abstract class ScreenTestBase {

    @Before
    public void resetBackends() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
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
        awaitTrue(() -> true);
        return fragment;
    }

    /** Waits for the condition, running the main looper and letting its clock (layout frames) move on. */
    protected static void awaitTrue(DatabaseTestHelper.Condition condition) {
        long deadline = System.currentTimeMillis() + 6000;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            DatabaseTestHelper.idle();
        } while (!condition.met() && System.currentTimeMillis() < deadline);
    }

    @After
    public void tearDownScreen() throws Exception {
        clearPicasso();
    }

    @BeforeClass
    public static void clearPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
