/*
 * Hosts one comment list fragment for a post and passes it the post id that newInstance stored
 * under the "postId" argument key. On a fresh start onCreateView empties the child back stack and
 * then adds the list into comments_container. On a restore it returns the inflated view only,
 * because the child fragment manager brings back the earlier list itself.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

/**
 * Comments Container, hosts a {@link NewsCommentsListFragment} for the given post.
 */
public class CommentsContainerFragment extends BaseFragment {

    private int transactionId;

    public CommentsContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This makes the framework call onCreateOptionsMenu, whose override adds no items.
        setHasOptionsMenu(true);

        View view = inflater.inflate(AppResources.LayoutRes.fragment_post_comments_container, container, false);

        // A null name with POP_BACK_STACK_INCLUSIVE pops every child entry. The pop is queued, so
        // it runs before the add transaction queued below.
        if (savedInstanceState == null) {
            // Clear the child back stack
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // After a restore the previous list fragment is already re-attached, so adding another
        // would stack two lists in the same container.
        if (savedInstanceState != null) return view; // the restored list is already there

        // Missing arguments or a missing key give a null post id, which is handed on unchanged.
        NewsCommentsListFragment fContent = NewsCommentsListFragment.newInstance(
                null != getArguments() ? getArguments().getString("postId", null) : null);

        // commit() schedules the add rather than running it now. With no addToBackStack call the
        // returned id is negative.
        transactionId = getChildFragmentManager()
                .beginTransaction()
                .add(AppResources.IdRes.comments_container, fContent)
                .commit();

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }


    /**
     * The post id goes into the arguments bundle because it survives the fragment being re-created
     * through the empty constructor. The key must match the one read in onCreateView.
     */
    public static CommentsContainerFragment newInstance(String postId) {
        CommentsContainerFragment fragment = new CommentsContainerFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

}
