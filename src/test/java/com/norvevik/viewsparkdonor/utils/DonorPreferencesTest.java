/*
 * Checks the DonorPreferences defaults of a 2000 ms splash delay and zero launches. It also checks
 * that a delay shortened to 100 ms and two counted launches are both kept.
 */
package com.norvevik.viewsparkdonor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DonorPreferencesTest {

    @Test
    public void splashDelayShortensAndLaunchesAreCounted() {
        DonorPreferences preferences = new DonorPreferences(RuntimeEnvironment.getApplication());
        assertEquals(2000L, preferences.getSplashDelay());
        assertEquals(0, preferences.getLaunchCount());

        preferences.shortenSplashDelay();
        preferences.incrementLaunchCount();
        preferences.incrementLaunchCount();
        // A second instance on the same application reads the stored values, so the changes live
        // in the backing store and not only in the first object.
        DonorPreferences reopened = new DonorPreferences(RuntimeEnvironment.getApplication());
        assertEquals(100L, reopened.getSplashDelay());
        assertEquals(2, reopened.getLaunchCount());
    }
}
