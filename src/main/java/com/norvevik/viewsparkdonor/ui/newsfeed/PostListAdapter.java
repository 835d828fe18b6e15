package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.DatabaseTransaction;
import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.BaseAdapter;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MediaRenderer;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;

import rx.Subscription;

/**
 * Rows of the news feed: one per post, newest first, plus one extra row holding the progress indicator
 * while the next page loads.
 */
public class PostListAdapter extends BaseAdapter<SortedMap<NewsfeedFragment.InboxKey, Post>, RecyclerView.ViewHolder> {
    /**
     * Rows before data.size() are posts; the single row at data.size() is the loading row.
     */
    private static final int TYPE_POST = 0;
    private static final int TYPE_LOADING = 1;

    private final PostSelectionListener listener;
    private final DonorPreferences donorRepository;
    private final FirebaseDataGateway database;
    private final Button signUpAppBar;
    private final TextView toolbarTitle;
    private final RelativeLayout overlaySignUp;
    private final ImageView logo;
    private final MediaRenderer mediaRenderer;

    public PostListAdapter(SortedMap<NewsfeedFragment.InboxKey, Post> posts, BaseFragment fragment,
                           PostSelectionListener listener, DonorPreferences donorRepository,
                           FirebaseDataGateway database, Button signUpAppBar, TextView toolbarTitle,
                           RelativeLayout overlaySignUp, ImageView logo) {
        super(posts, fragment, R.layout.item_post);
        this.listener = listener;
        this.donorRepository = donorRepository;
        this.database = database;
        this.signUpAppBar = signUpAppBar;
        this.toolbarTitle = toolbarTitle;
        this.overlaySignUp = overlaySignUp;
        this.logo = logo;
        // Built once per adapter with video enabled and shared by every post row.
        this.mediaRenderer = MediaRenderer.builder().setContext(context).setWithVideo(true).build();
    }

    void refresh() {
        // Redraws every row, the loading row included, when the map has changed in ways a single
        // removal does not cover.
        notifyDataSetChanged();
    }

    // The index is looked up before the post leaves the map; -1 when it was not shown
    void notifyRemoved(int index) {
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty map, position 0 is the loading row.
        return position < data.size() ? TYPE_POST : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return new PostViewHolder(inflater.inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(data.get(DatabaseTransaction.keyAt(data, position, NewsfeedFragment.InboxKey.class)));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A post row leaving the screen drops its like observer so it no longer updates a reused
        // view.
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).unsubscribe();
        }
        super.onViewRecycled(holder);
    }

    // One extra row holds the progress indicator while the next page loads
    @Override
    public int getItemCount() {
        // Never 0: an empty map still shows the loading row.
        return data.size() + 1;
    }

    // A post opened by its id alone carries no publication time
    static String formatDate(long timestamp) {
        // Timestamps are milliseconds since the epoch, shown in the device time zone with US month
        // names in the medium style; 0 prints as empty text.
        return timestamp == 0 ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(new Date(timestamp));
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title) TextView postTitle;
        @BindView(R.id.post_image) ImageView postImage;
        @BindView(R.id.post_date) TextView postDate;
        @BindView(R.id.likes) TextView likes;
        @BindView(R.id.shares) TextView shares;
        @BindView(R.id.full_post) FrameLayout imageContainer;

        /**
         * The post last bound; the click handlers act on it.
         */
        Post post;
        private Subscription likeSubscription;

        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Post post) {
            this.post = post;
            postTitle.setText(post.getTitle());
            postDate.setText(formatDate(post.getPublicationTimestamp()));
            mediaRenderer.display(post, postImage);
            // The previous observer is dropped before the new one, so a reused row follows only
            // the post it now shows.
            unsubscribe();
            likeSubscription = database.observeLike(post.getId())
                    .subscribe(PostViewHolderCallback.create(this),
                            error -> Logger.error(resourceName, error, "observing the like of post %s", post.getId()));
        }

        void unsubscribe() {
            if (likeSubscription != null) {
                likeSubscription.unsubscribe();
                likeSubscription = null;
            }
        }

        void updateLikeState(Boolean isLiked) {
            likes.setSelected(isLiked);
        }

        @OnClick(R.id.likes)
        void likeClicked(View v) {
            // A logged-out tap sends no like; it only sets the newsfeed preference after the
            // host's redirect.
            if (host.redirectIfLoggedOut()) {
                donorRepository.setGoToNewsfeed(true);
                return;
            }
            // The result goes to the same callback as the observer. This subscription is not kept,
            // so recycling the row does not cancel it.
            database.likePost(post.getId())
                    .subscribe(PostViewHolderCallback.create(this),
                            error -> Logger.error(resourceName, error, "liking post %s", post.getId()));
        }

        @OnClick(R.id.shares)
        void share(View v) {
            host.sharePost(post);
        }

        // Puts the toolbar in its detail state, as MainActivity does while a post is open
        @OnClick(R.id.full_post)
        void postClicked(View v) {
            signUpAppBar.setVisibility(View.GONE);
            toolbarTitle.setGravity(Gravity.CENTER);
            overlaySignUp.setVisibility(View.GONE);
            // The logo's own params are changed in place and set back so the layout applies the
            // centering rule.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logo.setLayoutParams(lp);
            // The toolbar is changed before the detail opens.
            listener.showPostDetail(post);
        }

        @OnClick(R.id.donate)
        void donateClicked(View v) {
            host.openDonatePage();
        }
    }
}
