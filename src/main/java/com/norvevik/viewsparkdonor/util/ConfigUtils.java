/*
 * Reads URLs from the stored configuration and tidies them, and also holds small UI and text
 * helpers. Both URL streams map an Optional configuration to an Optional URL and then drop one
 * trailing slash. An absent configuration or a missing URL therefore stays absent instead of
 * failing. The status bar helper parses the OS release string itself and styles the window only
 * from 5.0 up.
 */
package com.norvevik.viewsparkdonor.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.Configuration;
import com.norvevik.viewsparkdonor.R;

import rx.Single;

public class ConfigUtils {

    public static Single<Optional<String>> observeWhitelabelUrl(FirebaseDataGateway repository) {
        return repository.getConfiguration()
                .map(WhitelabelUrlSelector.getInstance())
                .map(WhitelabelUrlTrimmer.getInstance());
    }

    /**
     * Only one trailing slash is removed: "a/b/" becomes "a/b", and "a/b//" becomes "a/b/".
     */
    static String removeWhitelabelUrlSlash(String url) {
        return url.replaceAll("/$", "");
    }

    public static Single<Optional<String>> observeCustomDonationUrl(FirebaseDataGateway repository) {
        return repository.getConfiguration()
                .map(ConfigUtils::selectCustomDonationUrl)
                .map(ConfigUtils::trimCustomDonationUrl);
    }

    static Optional selectCustomDonationUrl(Optional configuration) {
        return configuration.isPresent()
                ? Optional.fromNullable(((Configuration) configuration.get()).getCustomDonationUrl())
                : Optional.absent();
    }

    static Optional trimCustomDonationUrl(Optional url) {
        return ((Optional<String>) url).transform(ConfigUtils::removeCustomDonationUrlSlash);
    }

    static String removeCustomDonationUrlSlash(String url) {
        return url.replaceAll("/$", "");
    }

    private static float getAndroidVersion() {
        float androidVersion = 0;
        try {
            // Only the first two characters are parsed: "7.1.1" gives "7." and 7.0, "10" gives
            // 10.0, and a non-numeric release is logged and leaves 0.
            Float androidVersionFloat = Float.valueOf(Build.VERSION.RELEASE.substring(0, Math.min(2, Build.VERSION.RELEASE.length())));
            androidVersion = androidVersionFloat != null ? androidVersionFloat.floatValue() : 0;
        } catch (NumberFormatException ex) {
            Log.e("", "Error retrieving API Version: " + ex.getMessage());
        } catch (StringIndexOutOfBoundsException exception) {
            Log.e("", "Error retrieving API Version: " + exception.getMessage());
        }
        return androidVersion;
    }

    public static void applyStatusBarStyle(Activity activity) {
        // With a version of 0 from a failed parse, the window is left untouched.
        if (getAndroidVersion() >= 5.0) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Appends "s" for any quantity except 1, so both 0 and -2 give the plural.
     */
    public static String pluralize(String word, int quantity) {
        return quantity != 1 ? word + "s" : word;
    }
}
