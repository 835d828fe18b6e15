package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.FirebaseDataGateway;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.util.DisplayableMedia;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.BaseAdapter;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.ui.newsfeed.comments.CommentsContainerFragment;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MainApplication;
import com.norvevik.viewsparkdonor.utils.DonorPreferences;

import rx.Subscription;

/**
 * Rows of the post detail: the media carousel, the like/share/donate bar with the page dots, and the
 * content with the comments of the post.
 */
public class PostDetailAdapter extends BaseAdapter<Post, RecyclerView.ViewHolder> {
    /**
     * Each view type equals its row position, because getItemViewType returns the position;
     * renumbering these changes which row shows what.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;

    private final FragmentManager fragmentManager;
    private final FirebaseDataGateway database;
    private final DonorPreferences donorRepository;
    private final DisplayableMedia<Post> media;
    private ViewPager viewPager;
    /**
     * Per adapter, not per post: set once the comments fragment is committed, so rebinding the
     * content row never adds it a second time.
     */
    private boolean commentsAdded;

    public PostDetailAdapter(Post post, BaseFragment fragment, FragmentManager fragmentManager,
                             FirebaseDataGateway database, DonorPreferences donorRepository) {
        super(post, fragment, R.layout.item_post_detail_content);
        this.fragmentManager = fragmentManager;
        this.database = database;
        this.donorRepository = donorRepository;
        this.media = new DisplayableMedia<>(post, true);
    }

    // No carousel when the post has no image nor video
    boolean hasCarousel() {
        return media.hasImage() || media.hasVideo();
    }

    /**
     * Holds only while getItemCount is 3 and the types are 0, 1 and 2; any other position would
     * fall to the default case and get a ContentViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerViewHolder(inflater.inflate(R.layout.item_post_detail_banner, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_post_detail_header, parent, false));
            default:
                return new ContentViewHolder(inflater.inflate(R.layout.item_post_detail_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so it agrees with onCreateViewHolder whatever the position.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind();
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else {
            ((ContentViewHolder) holder).bind();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A header leaving the screen drops its like observer so it stops updating a view that may
        // be reused; other holders keep nothing to release.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).unsubscribe();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Banner, header and content are always present, even when the banner collapses its
        // carousel.
        return 3;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPageAndroid) ViewPager mViewPager;
        @BindView(R.id.carouselContainer) FrameLayout carouselContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            // The pager is recorded even when it stays hidden. The header reads it to set up the
            // dots, and only finds it if the banner row was bound first.
            viewPager = mViewPager;
            // Without image or video the whole carousel container collapses and the pager gets no
            // adapter.
            if (!hasCarousel()) {
                carouselContainer.setVisibility(View.GONE);
                return;
            }
            // Needs the host fragment attached to an activity whose application is
            // MainApplication; a detached fragment gives a null activity here.
            mViewPager.setAdapter(new CarouselAdapter(context, media,
                    ((MainApplication) host.getActivity().getApplication()).getRetrofit()));
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.like_icon) ImageView likeIcon;
        @BindView(R.id.share_icon) TextView shareIcon;
        @BindView(R.id.tabDots) TabLayout tabLayout;

        private Subscription likeSubscription;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            // The dots follow the banner's pager only when there is media and the banner has
            // bound; otherwise they stay hidden for this bind. The true argument keeps the dots in
            // step when the pager's adapter changes.
            if (hasCarousel() && viewPager != null) {
                tabLayout.setupWithViewPager(viewPager, true);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            // Any earlier observer is dropped first, so a rebound header follows one like stream
            // only.
            unsubscribe();
            // Like states go to HeaderHolderCallback for this holder; errors are only logged and
            // leave the icon as it was.
            likeSubscription = database.observeLike(data.getId())
                    .subscribe(HeaderHolderCallback.create(this),
                            error -> Logger.error(resourceName, error, "observing the like of post %s", data.getId()));
        }

        void unsubscribe() {
            if (likeSubscription != null) {
                likeSubscription.unsubscribe();
                likeSubscription = null;
            }
        }

        void updateLikeButtonState(Boolean isLiked) {
            likeIcon.setSelected(isLiked);
        }

        @OnClick(R.id.like_icon)
        void likeTapped() {
            // A logged-out tap sends no like; the newsfeed preference is set and the redirect done
            // by the host is all that happens.
            if (host.redirectIfLoggedOut()) {
                donorRepository.setGoToNewsfeed(true);
                return;
            }
            // The result goes to the same callback as the observer. This subscription is not kept,
            // so recycling the header does not cancel it.
            database.likePost(data.getId())
                    .subscribe(HeaderHolderCallback.create(this),
                            error -> Logger.error(resourceName, error, "liking post %s", data.getId()));
        }

        @OnClick(R.id.share_icon)
        void share(View v) {
            host.sharePost(data);
        }

        @OnClick(R.id.detail_donate)
        void donate(View v) {
            host.openDonatePage();
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detail_post_title) TextView detailPostTitle;
        @BindView(R.id.detail_post_date) TextView detailPostDate;
        @BindView(R.id.detail_content) TextView postContent;
        @BindView(R.id.comments_container) View commentsContainer;
        @BindView(R.id.detail_raised) View raisedContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            detailPostTitle.setText(data.getTitle());
            // A timestamp of 0 prints as empty text.
            detailPostDate.setText(PostListAdapter.formatDate(data.getPublicationTimestamp()));
            postContent.setText(data.getContent());
            // The raised amount is always hidden in this view.
            raisedContainer.setVisibility(View.GONE);
            // The comments of the post go below its content, once
            if (!commentsAdded) {
                commentsAdded = true;
                // commit schedules the transaction, so the fragment appears in comments_container
                // after it runs, not during this bind.
                fragmentManager.beginTransaction()
                        .replace(R.id.comments_container, CommentsContainerFragment.newInstance(data.getId()))
                        .commit();
            }
        }
    }
}
