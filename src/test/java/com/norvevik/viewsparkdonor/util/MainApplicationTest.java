/*
 * Starts the Robolectric application and checks what its component provides. It expects exactly
 * one "app_open" analytics event from startup and a Retrofit whose base URL is the Vimeo player.
 * It then injects two BaseActivity subclasses and checks that they share database and
 * donorRepository and that the screen name reaches the tracker.
 */
package com.norvevik.viewsparkdonor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.norvevik.viewsparkdonor.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /**
     * Public and static so that Robolectric can create it by reflection.
     */
    public static class InjectedActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initLayout(android.R.layout.simple_list_item_1);
        }
    }

    @Test
    public void startsAndItsComponentInjectsAnActivity() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals(Collections.singletonList("app_open"), app.getAppComponent().getAnalytics().getEvents());
        assertEquals("https://player.vimeo.com/", app.getRetrofit().baseUrl().toString());

        InjectedActivity first = Robolectric.buildActivity(InjectedActivity.class).setup().get();
        InjectedActivity second = Robolectric.buildActivity(InjectedActivity.class).setup().get();
        assertNotNull(first.auth);
        assertNotNull(first.session);
        // This is assertSame, not assertEquals: both activities must receive the one shared
        // instance.
        assertSame(first.database, second.database);
        assertSame(first.donorRepository, second.donorRepository);
        // The first tracker hit carries the screen name under "&cd"; here that is the simple class
        // name, including the $ of the nested class.
        assertEquals("MainApplicationTest$InjectedActivity", app.getTracker().getHits().get(0).get("&cd"));
    }
}
