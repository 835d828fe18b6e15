/*
 * Shows the comments of one post, a count label and a box for writing a new comment. onCreateView
 * decides whether to show the comment box or a login prompt, reads the post id, attaches the
 * adapter to the shared comments list and loads up to 100 comments. Loads and saves are RxJava
 * subscriptions whose small callback classes forward to the static handlers here, with this
 * fragment as the argument. Each load shows the progress bar and replaces the whole list. A
 * successful save clears the input box and reloads.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.util.ConfigUtils;
import com.norvevik.viewsparkdonor.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the adapter as its CommentsHost.
 */
public class NewsCommentsListFragment extends BaseFragment implements CommentsHost {

    @BindView(AppResources.IdRes.commentBox)
    EditText commentBox;
    @BindView(AppResources.IdRes.userCommentBox)
    View userCommentBox;
    @BindView(AppResources.IdRes.login_box)
    View loginBox;
    @BindView(AppResources.IdRes.comments_recycler_view)
    RecyclerView recyclerView;
    @BindView(AppResources.IdRes.progressbar)
    ProgressBar progressBar;
    @BindView(AppResources.IdRes.post_comments)
    TextView postComments;
    @BindView(AppResources.IdRes.content_view)
    View contentView;

    /**
     * This same list instance is handed to the adapter. The handlers mutate it in place rather
     * than replacing it, so the adapter keeps seeing the current comments.
     */
    List<Comment> comments = new ArrayList<Comment>();
    NewsCommentsListAdapter adapter;
    String postId;
    /**
     * Holds the latest load subscription so that onDestroyView can cancel it.
     */
    private rx.Subscription loadSubscription;

    /**
     * The progress bar and the list are shown one at a time, never together.
     */
    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("Convert2MethodRef")
    private void loadComments(Long startAfter, int numberOfComments) {
        showLoading(true);
        // doAfterTerminate runs HideLoadingAction after the success or error callback has run, so
        // the spinner hides on either outcome.
        loadSubscription = database.getComments(postId, startAfter, numberOfComments)
                .doAfterTerminate(HideLoadingAction.create(this))
                .subscribe(CommentsLoadedCallback.create(this), CommentsLoadErrorCallback.create(this));
    }

    public void saveComment(String postId, String comment) {
        Logger.debug(resourceName, "Saving new Comment for Post %s: %s", postId, comment);
        showLoading(true);
        // On success onCommentSaved reloads the list. SaveDoneAction hides the progress bar once
        // the save stream terminates.
        database.addComment(postId, comment)
                .doAfterTerminate(SaveDoneAction.create(this))
                .subscribe(SaveSuccessCallback.create(this, postId), SaveErrorCallback.create(this, postId));
    }

    /**
     * Called from the debounced listener that NewsCommentsListFragment_ViewBinding sets on
     * save_comment.
     */
    @OnClick
    void saveCommentClicked(View v) {
        // Surrounding whitespace is trimmed, so blank or whitespace-only input is ignored and only
        // the trimmed text is saved.
        String comment = commentBox.getText().toString().trim();
        if (!comment.isEmpty()) {
            saveComment(postId, comment);
        }
    }

    /**
     * Called from the debounced listener on login_link.
     */
    @OnClick
    void loginClicked(View v) {
        redirectIfLoggedOut();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound views are used straight away below, so createView must have bound them by the
        // time it returns.
        View contentView = createView(inflater, AppResources.LayoutRes.fragment_post_comments, container);

        getParentFragment();
        // For a signed-in user the comment box stays visible until onDonorLoaded settles its
        // visibility. A signed-out user sees the login box instead.
        if (authHelper.isLoggedIn()) {
            // Active user, check if has a Donor Entry at the DB, if not, the Comment box wont be rendered.
            String firebaseUid = authHelper.getCurrentUser().getUid();
            database.getDonor(firebaseUid)
                    .subscribe(UserDataCallback.create(this, firebaseUid),
                            UserErrorCallback.create(this));
        } else {
            userCommentBox.setVisibility(View.GONE);
            loginBox.setVisibility(View.VISIBLE);
        }

        // The post id is read before the first load. Without arguments it stays null, and null is
        // what goes to the query.
        if (getArguments() != null) {
            postId = getArguments().getString("postId", null);
        }

        // A span count of 1 lays the comments out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // The fragment is passed twice: once as the owning BaseFragment and once as the
        // CommentsHost.
        adapter = new NewsCommentsListAdapter(comments, this, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadComments(null, 100);
        return contentView;
    }

    /**
     * There are three cases. If no donor is found, the login box is shown and the comment box
     * hidden. A banned donor has the comment box hidden. Any other donor changes nothing.
     */
    static void onDonorLoaded(NewsCommentsListFragment fragment, String firebaseUid, Optional result) {
        if (!result.isPresent()) {
            // Logged in but without a Donor entry: ask to log in.
            Logger.debug(fragment.resourceName, "Firebase user with no Donor entry related: %s", firebaseUid);
            fragment.loginBox.setVisibility(View.VISIBLE);
            fragment.userCommentBox.setVisibility(View.GONE);
        } else {
            // Donor associated to the firebase entry, check if it's banned
            Donor user = (Donor) result.get();
            if (user.isBanned()) {
                fragment.userCommentBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error is only logged, so the comment box keeps whatever visibility it had.
     */
    static void onDonorLoadError(NewsCommentsListFragment fragment, Throwable e) {
        Logger.error(fragment.resourceName, e, "Error retrieving the user data");
    }

    static void onCommentsLoadFinished(NewsCommentsListFragment fragment) {
        fragment.showLoading(false);
    }

    /**
     * The label is the count, a space, and the word pluralized by ConfigUtils for that count. When
     * the fragment is not attached, getString would throw, so the literal "Comment" is used
     * instead.
     */
    static void onCommentsLoaded(NewsCommentsListFragment fragment, List<Comment> newComments) {
        // The whole list is replaced on every load.
        String commentSingular = fragment.isAdded() ? fragment.getString(AppResources.RString.comment) : "Comment";
        String postCommentsLabel = newComments.size() + " " + ConfigUtils.pluralize(commentSingular, newComments.size());
        fragment.postComments.setText(postCommentsLabel);
        // clear plus addAll keeps the list instance shared with the adapter.
        fragment.comments.clear();
        fragment.comments.addAll(newComments);
        Logger.debug(fragment.resourceName, "%d comments found for Post %s", newComments.size(), fragment.postId);
        // Discards pooled row views, so every row is created again after the refresh.
        fragment.recyclerView.getRecycledViewPool().clear();
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The existing list is left as it was. The Snackbar is anchored to the bound content_view
     * field.
     */
    static void onCommentsLoadError(NewsCommentsListFragment fragment, Throwable e) {
        Logger.error(fragment.resourceName, e, "Trying to load comments");
        Snackbar.make(fragment.contentView, "Failed to load comments.", Snackbar.LENGTH_LONG).show();
    }

    static void onCommentSaveFinished(NewsCommentsListFragment fragment) {
        fragment.showLoading(false);
    }

    /**
     * The emitted result is ignored. The box is emptied and the whole list is fetched again from
     * the start.
     */
    static void onCommentSaved(NewsCommentsListFragment fragment, String postId, Optional result) {
        Logger.debug(fragment.resourceName, "Comment Saved at Post: %s", postId);
        fragment.commentBox.setText(null);
        fragment.loadComments(null, 100);
    }

    /**
     * The box keeps its text, so the same comment can be submitted again.
     */
    static void onCommentSaveError(NewsCommentsListFragment fragment, String postId, Throwable e) {
        Logger.error(fragment.resourceName, e, "saving a Comment for Post %s", postId);
        Snackbar.make(fragment.contentView, "Failed to save the comment.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending load callbacks, which touch recyclerView, postComments and progressBar,
        // so they cannot run once the view is torn down.
        if (loadSubscription != null) loadSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The id is stored under the same "postId" key that onCreateView reads back.
     */
    public static NewsCommentsListFragment newInstance(String postId) {
        NewsCommentsListFragment fragment = new NewsCommentsListFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }
}
