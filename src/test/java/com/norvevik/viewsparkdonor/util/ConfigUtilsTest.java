/*
 * Checks two ConfigUtils behaviours under Robolectric. First, the whitelabel and custom donation
 * URLs, read through a FirebaseDataGateway on the "viewspark" node, come back without a trailing
 * slash, and come back absent when unset. Second, with the version release set to "9",
 * applyStatusBarStyle gives the window the colorPrimaryDark status bar colour.
 */
package com.norvevik.viewsparkdonor.util;

import static com.norvevik.viewsparkdonor.util.RxAwait.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.common.base.Optional;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewsparkdonor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    /**
     * Turns the Single into an Observable and waits with RxAwait.await until it completes or
     * errors, then returns its first value; get(0) throws if the source ended with an error and
     * emitted nothing.
     */
    private static Object first(Single<Optional<String>> url) throws Exception {
        return await(url.toObservable()).getOnNextEvents().get(0);
    }

    @Test
    public void whitelabelAndCustomDonationUrlsLoseTheirTrailingSlash() throws Exception {
        // Reset before the gateway is built on the instance getInstance then returns; the first
        // assertion relies on no customDonationUrl being stored there.
        FirebaseDatabase.resetForTests();
        FirebaseDataGateway gateway = new FirebaseDataGateway(FirebaseDatabase.getInstance().getReference("viewspark"),
                RuntimeEnvironment.getApplication());
        // With nothing stored yet, the URL is Optional.absent, not an empty string.
        assertEquals(Optional.absent(), first(ConfigUtils.observeCustomDonationUrl(gateway)));

        FirebaseDatabase.getInstance().getReference("viewspark/config/whitelabelUrl").setValue("https://give.example.org/");
        FirebaseDatabase.getInstance().getReference("viewspark/config/customDonationUrl").setValue("https://pay.example.org/x/");
        assertEquals(Optional.of("https://give.example.org"), first(ConfigUtils.observeWhitelabelUrl(gateway)));
        assertEquals(Optional.of("https://pay.example.org/x"), first(ConfigUtils.observeCustomDonationUrl(gateway)));
    }

    @Test
    public void statusBarIsStyledOnAOneCharacterRelease() {
        ShadowBuild.setVersionRelease("9");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared to 0 first, so the assertion shows that applyStatusBarStyle set the colour
        // rather than the theme.
        activity.getWindow().setStatusBarColor(0);
        ConfigUtils.applyStatusBarStyle(activity);
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
    }
}
