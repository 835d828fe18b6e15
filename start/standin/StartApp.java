// Starts the app the way Android does, in Robolectric (README "Start the app"): the launcher activity on the sample
// data (stubs/sample/database.json, or the file the system property viewspark.database.json names), with the auth
// service and Vimeo player stand-ins on loopback. Lets the splash delay pass, follows the activity it starts, then
// prints the texts on that screen and draws it to target/screen.png. -Dviewspark.donor=EMAIL signs in that donor
// of the sample data first.
package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.util.MainApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * NATIVE graphics let decor.draw produce real pixels for the PNG. The qualifiers fix a 360 by 640
 * dp screen at xhdpi, which is twice the dp size, so the bitmap is 720 by 1280 pixels. The
 * application is MainApplication itself, not the test subclass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Name of the system property that holds the path of the sample data file, read again by
     * charity on each call.
     */
    private static final String DATA = "viewspark.database.json";
    private static final File SCREEN_PNG = new File("target/screen.png");

    /**
     * Started once in startStandIns and stopped in stopStandIns.
     */
    private static AuthServiceStandIn authService;
    private static VimeoPlayerStandIn vimeoPlayer;

    // Runs before the application is created, which reads both settings in onCreate.
    @BeforeClass
    public static void startStandIns() throws IOException {
        // Only a default: a path given with -Dviewspark.database.json is kept.
        if (System.getProperty(DATA) == null) System.setProperty(DATA, "stubs/sample/database.json");
        authService = AuthServiceStandIn.start();
        vimeoPlayer = VimeoPlayerStandIn.start();
        System.setProperty("viewspark.vimeoPlayerUrl", vimeoPlayer.getUrl());
    }

    @AfterClass
    public static void stopStandIns() {
        authService.stop();
        vimeoPlayer.stop();
    }

    @Test
    public void start() throws Exception {
        // charity_id names the top-level object of the sample data that holds this app's posts and
        // donors.
        String charityId = RuntimeEnvironment.getApplication().getString(R.string.charity_id);
        JsonObject posts = charity(charityId).getAsJsonObject("publishedPosts");
        // A charity without publishedPosts, or a post without media, is looped over as an empty
        // object, so the null does not cause an exception.
        for (Map.Entry<String, JsonElement> post : posts == null ? new JsonObject().entrySet() : posts.entrySet()) {
            JsonObject media = post.getValue().getAsJsonObject().getAsJsonObject("media");
            for (Map.Entry<String, JsonElement> item : media == null ? new JsonObject().entrySet() : media.entrySet()) {
                // Every media item must have a mediaUrl; a missing one makes getAsString throw a
                // NullPointerException.
                String url = item.getValue().getAsJsonObject().get("mediaUrl").getAsString();
                if (url.startsWith("vimeo://")) {
                    String id = url.substring("vimeo://".length());
                    vimeoPlayer.addVideo(id, "file:///viewspark-sample/videos/" + id + "-360p.mp4");
                }
            }
        }
        FirebaseDatabase.getInstance().getReference("global/config/authServiceUrl").setValue(authService.getUrl());
        String donor = System.getProperty("viewspark.donor");
        // An unset or empty viewspark.donor leaves the app signed out.
        if (donor != null && !donor.isEmpty()) signIn(charityId, donor);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume, as a launch from the home
        // screen would.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Advances the main looper's clock in steps of 100 ms until the splash finishes, for at
        // most 10 s of looper time, so the splash delay passes without real waiting.
        for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The activity that the splash started; if it started none, the splash itself is the
        // screen reported.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = next == null ? splash : Robolectric.buildActivity(activityClass(next), next).setup().get();
        View decor = screen.getWindow().getDecorView();

        // Lets the screen load: idles until its texts have not changed for a second (at most 15 s)
        List<String> texts = texts(decor);
        // stable counts checks in a row with unchanged texts: 20 checks at 50 ms each is one
        // second. Any change resets stable to 0, and waited ends the loop after 300 checks, or 15
        // s of looper time.
        for (int stable = 0, waited = 0; stable < 20 && waited < 15000; waited += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // This real sleep gives work on other threads time to post its results to the main
            // looper.
            Thread.sleep(25);
            List<String> now = texts(decor);
            stable = now.equals(texts) ? stable + 1 : 0;
            texts = now;
        }

        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + (FirebaseAuth.getInstance().getCurrentUser() != null
                ? " (signed in: " + FirebaseAuth.getInstance().getCurrentUser().getEmail() + ")" : " (signed out)"));
        for (String text : texts) System.out.println("  " + text);

        // Sized from the last layout done in texts, which is the full display size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/ if it is missing; the result of mkdirs is ignored, so a failure surfaces
        // as the FileOutputStream error.
        SCREEN_PNG.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(SCREEN_PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + SCREEN_PNG.getPath());
    }

    /** Signs in the donor of the sample data with this e-mail, with a FirebaseAuth token naming its uid. */
    private static void signIn(String charityId, String email) throws IOException {
        // E-mails seen so far; when none matches, this list holds every donor e-mail and goes into
        // the error message.
        List<String> known = new ArrayList<>();
        // The donors object must exist; without it, entrySet throws a NullPointerException.
        for (Map.Entry<String, JsonElement> donor : charity(charityId).getAsJsonObject("donors").entrySet()) {
            JsonElement donorEmail = donor.getValue().getAsJsonObject().get("email");
            // Donors without an email field are skipped and not listed.
            if (donorEmail == null) continue;
            // Matched without regard to case, but the stored spelling goes into the token.
            if (donorEmail.getAsString().equalsIgnoreCase(email)) {
                String claims = donor.getKey() + "\n" + donorEmail.getAsString() + "\npassword";
                FirebaseAuth.getInstance().signInWithCustomToken(Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(claims.getBytes(StandardCharsets.UTF_8)));
                return;
            }
            known.add(donorEmail.getAsString());
        }
        throw new IllegalArgumentException("No donor " + email + " in " + System.getProperty(DATA) + "; donors: " + known);
    }

    /** The charity's part of the sample data. */
    private static JsonObject charity(String charityId) throws IOException {
        // Parses the whole file on every call. An unknown charityId gives null, and the callers
        // then fail on their first access to it.
        try (FileReader in = new FileReader(System.getProperty(DATA))) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject(charityId);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent's component must be set, as it is on a launch intent; the named class must be
        // an Activity, or asSubclass throws ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Lays the screen out at the display's size and lists the texts of the views shown on it, in tree order. */
    private static List<String> texts(View decor) {
        // Measures and lays out at full display size on every call, so the list includes views
        // added since the last pass.
        DisplayMetrics display = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, display.widthPixels, display.heightPixels);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE or have no area on screen are skipped together with their
        // whole subtree, so hidden text is not printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out; subclasses of TextView, such as Button, are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
