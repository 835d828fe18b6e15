package com.norvevik.viewsparkdonor.ui.newsfeed;

import static com.norvevik.viewspark.database.DatabaseTestHelper.idle;
import static com.norvevik.viewspark.database.DatabaseTestHelper.seed;
import static com.norvevik.viewspark.database.DatabaseTestHelper.waitUntil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test support for the news screens: sample posts, MainActivity start, and the fragments on screen. */
public final class NewsScreens {
    // Noon UTC of Nov 14, 15 and 16, 2023
    public static final long DAY1 = 1699963200000L, DAY2 = DAY1 + 86400000L, DAY3 = DAY2 + 86400000L;

    /**
     * Only static helpers.
     */
    private NewsScreens() {}

    /** Empty database with the charity, its whitelabel URL and three posts (p2 newest, then p3, p1). */
    public static void seedPosts() {
        // The reset is done here so tests that do not extend ScreenTestBase also start on an empty
        // database.
        DatabaseTestHelper.reset();
        seed("viewspark/info", "{'name':'Hope'}");
        seed("viewspark/config", "{'whitelabelUrl':'https://hope.example.org/'}");
        seed("viewspark/publishedPosts", "{'p1':{'title':'One','content':'Body one'},"
                + "'p2':{'title':'Two','content':'Body two'},'p3':{'title':'Three','content':'Body three'}}");
        // Inbox values are negated times, so ascending order lists the newest first. -DAY3 (p2) is
        // below -DAY2 (p3), which is below -DAY1 (p1).
        seed("viewspark/inboxes/global", "{'p1':-" + DAY1 + ",'p2':-" + DAY3 + ",'p3':-" + DAY2 + "}");
    }

    /** Starts MainActivity the way the splash does, with an optional post id to open. */
    public static MainActivity start(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The same extra key the splash forwards.
        if (postId != null) intent.putExtra("postId", postId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until the value is there (idling the main looper), then lets the screen settle. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Callable<T> value) {
        // A one-element array lets the lambda keep its result. Once a value is found, the callable
        // is not called again.
        Object[] found = {null};
        // A checked exception from the callable is rethrown unchecked.
        waitUntil(() -> found[0] != null || (found[0] = call(value)) != null);
        idle();
        return (T) found[0];
    }

    /** The feed on screen once it shows at least this many posts. */
    public static NewsfeedFragment feed(MainActivity activity, int posts) {
        NewsfeedFragment feed = await(() -> feed(activity));
        // This first waits for the fragment to exist, then for its post count.
        return await(() -> feed.posts.size() >= posts ? feed : null);
    }

    /** The view with this id in the row at this position of the feed. */
    public static View row(NewsfeedFragment feed, int position, int id) {
        // Only rows currently laid out have a view holder. Any other position gives null here.
        return feed.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static <T> T call(Callable<T> value) {
        try {
            return value.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static NewsContainerFragment container(MainActivity activity) {
        return child(activity.getSupportFragmentManager(), NewsContainerFragment.class);
    }

    public static NewsfeedFragment feed(MainActivity activity) {
        NewsContainerFragment container = container(activity);
        return container == null ? null : child(container.getChildFragmentManager(), NewsfeedFragment.class);
    }

    public static NewsDetailFragment detail(MainActivity activity) {
        NewsContainerFragment container = container(activity);
        return container == null ? null : child(container.getChildFragmentManager(), NewsDetailFragment.class);
    }

    /** The first added fragment of the type, searched through the child fragment managers. */
    public static <T extends Fragment> T child(FragmentManager manager, Class<T> type) {
        // A null fragment list is treated as empty, and null entries are skipped.
        for (Fragment f : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            // Fragments that are not added are ignored, so removed ones are never returned.
            if (f == null || !f.isAdded()) continue;
            // The search is depth-first. A matching fragment is returned before its own children
            // are searched.
            if (type.isInstance(f)) return type.cast(f);
            T found = child(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Texts of the views with this id in each child row of the list ("-" for rows without one). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows attached to the list are read, not every item of its adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // A view with the id must be a TextView.
            texts.add(view == null ? "-" : ((TextView) view).getText().toString());
        }
        return texts;
    }
}
