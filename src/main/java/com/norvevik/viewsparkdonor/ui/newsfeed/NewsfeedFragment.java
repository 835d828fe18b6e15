/*
 * Shows inbox posts newest first and keeps them live. loadPosts subscribes to
 * database.observeInboxItems, and onInboxEvent applies each event to the posts map that the
 * PostListAdapter reads. onResume reloads from scratch and onPause drops every subscription, so
 * updates flow only while the fragment is resumed. Scrolling to the end requests posts older than
 * the last loaded one. A separate scroll listener fades a move-to-top button in and out.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevik.viewspark.database.DatabaseTransaction;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.ui.MainActivity;
import com.norvevik.viewsparkdonor.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;

import rx.Subscription;

public class NewsfeedFragment extends BaseFragment {
    @BindView(AppResources.IdRes.recyclerView)
    RecyclerView recyclerView;

    @BindView(AppResources.IdRes.progressbar)
    ProgressBar progressBar;

    @BindView(AppResources.IdRes.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(AppResources.IdRes.newsfeed_content)
    View contentView;

    @BindView(AppResources.IdRes.move_top_top)
    View moveToTop;

    PostListAdapter adapter;
    /**
     * Starts true so paging waits for the first event; onInboxEvent clears it, and the paging
     * listener sets it again before calling loadMore.
     */
    boolean loadingMore = true; // true when we are loading posts

    /**
     * Handed to PostListAdapter at creation and only ever cleared in place, never reassigned.
     */
    SortedMap<InboxKey, Post> posts = new ConcurrentSkipListMap<>();

    /** Active subscriptions */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Map key ordered by descending timestamp, then by postId. Lookups in the sorted map go
     * through compareTo, so both fields must match for put or remove to reach an existing entry.
     * For example, keys at 200 and 100 sort 200 first, and two keys at 150 sort "a" before "b".
     */
    public static class InboxKey implements Comparable<InboxKey> {
        @Override
        public int compareTo(InboxKey another) {
            // Posts of the same time keep the inbox's order, by post id
            if (compareByTimestamp(another) == 0) return postId.compareTo(another.getPostId());
            return compareByTimestamp(another);
        }

        private long timestamp;
        private String postId;

        @Override
        public String toString() {
            return "NewsfeedFragment.InboxKey(timestamp=" + this.getTimestamp() + ", postId=" + this.getPostId() + ")";
        }

        public boolean canEqual(Object other) {
            return other instanceof InboxKey;
        }

        /**
         * Equality looks only at postId, so keys with the same id are equal whatever their
         * timestamp, and two null ids are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof InboxKey)) return false;
            InboxKey other = (InboxKey) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$postId = this.getPostId();
            Object other$postId = other.getPostId();
            if (this$postId == null ? other$postId != null : !this$postId.equals(other$postId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Built from postId alone, consistent with equals; a null id hashes to 59 (1 * 59 +
            // 0).
            final int PRIME = 59;
            int result = 1;
            Object $postId = this.getPostId();
            result = result * PRIME + ($postId == null ? 0 : $postId.hashCode());
            return result;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }
        public String getPostId() {
            return postId;
        }

        // Newest posts first
        public int compareByTimestamp(InboxKey another) {
            // The arguments are swapped so a larger timestamp sorts first: this at 200 against
            // another at 100 gives Long.compare(100, 200) = -1.
            return Long.compare(another.getTimestamp(), timestamp);
        }
    }

    /**
     * The spinner goes INVISIBLE rather than GONE, so it keeps its layout space while the list is
     * shown.
     */
    private void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(inflater, AppResources.LayoutRes.fragment_newsfeed, container);
        Fragment parent = getParentFragment();
        // Post selections go to the parent fragment, so a parent that is missing or is not a
        // PostSelectionListener stops creation here.
        if (parent == null || !(parent instanceof PostSelectionListener)) {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }

        setHasOptionsMenu(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The casts require the host activity to be a MainActivity, whose app-bar views the
        // adapter receives.
        adapter = new PostListAdapter(posts, this, (PostSelectionListener) parent,
                donorRepository, database,
                ((MainActivity) getActivity()).signUpAppBar,
                ((MainActivity) getActivity()).toolbarTitle,
                ((MainActivity) getActivity()).overlaySignUp,
                ((MainActivity) getActivity()).logo);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Blocks new fade animations until the running one ends, so a burst of scroll events
            // cannot restart it.
            private boolean ready = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!ready) {
                    return;
                }

                // The button belongs on screen only when posts exist and the first fully visible
                // row is past position 0. For example, position 3 shows it, while 0, or -1 when no
                // row is fully visible, hides it.
                boolean anythingVisible = posts.size() > 0 && layoutManager.findFirstCompletelyVisibleItemPosition() > 0;
                boolean shouldBeVisible = anythingVisible && moveToTop.getVisibility() == View.GONE;
                boolean shouldBeInvisible = !anythingVisible && moveToTop.getVisibility() == View.VISIBLE;

                if (shouldBeVisible) {
                    ready = false;
                    moveToTop.setVisibility(View.VISIBLE);
                    // Setting alpha to 0 right after making it visible lets it fade in instead of
                    // popping up.
                    moveToTop.setAlpha(0);
                    moveToTop.animate()
                            .translationY(0)
                            .alpha(1)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ready = true;
                                }
                            });
                }

                if (shouldBeInvisible) {
                    ready = false;
                    moveToTop.animate()
                            .translationY(-moveToTop.getHeight())
                            .alpha(0)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    moveToTop.setVisibility(View.GONE);
                                    ready = true;
                                }
                            });
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Reset so that the first event hides the spinner and stops the refresh indicator.
        initialLoadDone = false;
        // The fragment can outlive its view, so posts left from an earlier view are dropped here.
        posts.clear();
        showLoading(true);

        swipeRefreshLayout.setOnRefreshListener(RefreshListener.create(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // For example, with 10 posts, a last visible position of 10 triggers loadMore;
                // loadingMore blocks repeats until an event clears it.
                if (!loadingMore && lastVisible >= posts.size()) {
                    loadingMore = true;
                    loadMore();
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume subscribes again from the start, because onPause dropped every subscription.
        reload();
    }

    @Override
    public void onPause() {
        // Unsubscribing stops database events from reaching the views while the fragment is not
        // resumed.
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Recycles the rows, which stops their like listeners
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Drops every subscription and all posts, refreshes the adapter to the empty list, and then
     * subscribes again with a null starting timestamp.
     */
    final void reload() {
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();

        posts.clear();
        adapter.refresh();
        loadPosts(null);
    }

    /**
     * False until the first event after each loadPosts call; onInboxEvent uses it to end the
     * loading UI once.
     */
    boolean initialLoadDone;

    /**
     * reload passes null, and loadMore passes the oldest loaded timestamp. Each call adds one more
     * subscription to the list until reload or onPause clears them all.
     */
    private void loadPosts(Long fromTimestamp) {
        initialLoadDone = false;
        subscriptions.add(
                database.observeInboxItems(fromTimestamp)
                        .subscribe(InboxEventCallback.create(this), ErrorCallback.create(this))
        );
    }

    static void onInboxEvent(NewsfeedFragment fragment, InboxItemEvent event) {
        // Any event type, even one later ignored, ends the first-load and paging states.
        if (!fragment.initialLoadDone) {
            fragment.initialLoadDone = true;
            fragment.showLoading(false);
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
        if (fragment.loadingMore) {
            fragment.loadingMore = false;
        }
        // Rebuilt from the event, so it reaches an existing entry only if both timestamp and
        // postId match.
        InboxKey key = new InboxKey();
        key.setTimestamp(event.getTimestamp());
        key.setPostId(event.getPostId());
        switch (event.getEventType()) {
            case CREATED:
            case MODIFIED:
                Logger.debug(fragment.resourceName, "Got new post or a post changed.");
                fragment.posts.put(key, event.getPost());
                fragment.adapter.refresh();
                break;
            case REMOVED:
                Logger.debug(fragment.resourceName, "Post removed.");
                // The position has to be looked up before the post leaves the map
                int index = DatabaseTransaction.indexOf(fragment.posts, key, InboxKey.class);
                fragment.posts.remove(key);
                // Only the removed row is reported to the adapter, instead of a full refresh.
                fragment.adapter.notifyRemoved(index);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the failure and shows a long snackbar on contentView; the posts map and the flags are
     * left as they were.
     */
    static void onLoadError(NewsfeedFragment fragment, Throwable error) {
        Logger.error(fragment.resourceName, error, "loading posts");
        Snackbar.make(fragment.contentView, AppResources.StringRes.newsfeed_error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The last key in InboxKey order is the oldest loaded post, so posts at 300, 200 and 100
     * request from 100. With no posts, nothing is requested.
     */
    private void loadMore() {
        if (posts.size() > 0) {
            loadPosts(DatabaseTransaction.keyAt(posts, posts.size() - 1, InboxKey.class).getTimestamp());
        }
    }

    @OnClick
    public void moveToTop(View view) {
        recyclerView.smoothScrollToPosition(0);
    }
}
