/*
 * Checks SplashActivity's timed hand-off to MainActivity by moving the paused main looper's clock
 * by hand. The delay is read from donorRepository: 2000 ms on the first run, lowered to 100 ms
 * after the hand-off for the next launch. A splash destroyed before the delay ends must start
 * nothing.
 */
package com.norvevik.viewsparkdonor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends ScreenTestBase {

    @Test
    public void opensMainAfterStoredDelayForwardingPostIdAndShortensNextDelay() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("post_id", "p1")).setup();
        SplashActivity splash = controller.get();
        assertEquals(2000L, splash.donorRepository.getSplashDelay());

        // 1900 ms is still short of the 2000 ms delay, so nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // 1900 + 200 = 2100 ms, past the delay, so MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("postId"));
        assertEquals(true, splash.isFinishing());
        assertEquals(100L, splash.donorRepository.getSplashDelay());
    }

    @Test
    public void splashLeftBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        // 2100 ms is past the 2000 ms delay, so any callback still posted would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
