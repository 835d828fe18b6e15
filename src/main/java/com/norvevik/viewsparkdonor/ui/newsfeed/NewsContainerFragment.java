/*
 * Hosts the news screen as child fragments in the news_container view: first a NewsfeedFragment,
 * then a NewsDetailFragment pushed onto the back stack when a post is shown. On a fresh creation
 * it also reads a postId extra from the activity's intent. It then loads that post from the
 * database and, through PostLoadCallback, calls showPostDetail to open it straight away.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.R;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.util.Logger;

/**
 * the container fragment for the news list
 */
public class NewsContainerFragment extends BaseFragment implements PostSelectionListener {

    private NewsfeedFragment newsfeedFragment;

    public NewsContainerFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, R.layout.fragment_news_container, container);
        // A new NewsfeedFragment is made on every call, but it is placed in the container only
        // when there is no saved state.
        newsfeedFragment = new NewsfeedFragment();

        if (savedInstanceState == null) {
            Logger.debug(resourceName, "Creating View");
            // Clear the whole child back stack
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getChildFragmentManager().beginTransaction().replace(R.id.news_container, newsfeedFragment).commit();
            String existingPost = getActivity().getIntent().getStringExtra("postId");
            Log.i("container", "Existing post id is " + existingPost);
            // The value is null when the activity was started without a postId extra, and then
            // only the feed is shown.
            if (existingPost != null) {
                loadPost(existingPost);
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skips saving any state.
    }

    private void loadPost(String postId) {
        // The requested id is handed to the callback separately, which sets it on the loaded post
        // before showing it.
        database.getPost(postId).subscribe(PostLoadCallback.create(this, postId));
    }

    @Override
    public void showPostDetail(Post post) {
        final NewsDetailFragment detailFragment = NewsDetailFragment.newInstance(post);

        // Update the action bar for the detail view
        if(getActivity() instanceof AppCompatActivity){
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.news_detail);
            }
        }

        // Verify the parent fragment is added before showing a child fragment.
        if (isAdded()) {
            // The back stack entry lets Back return to the feed. commitAllowingStateLoss lets the
            // transaction proceed even if it runs after the fragment's state has been saved.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .replace(R.id.news_container, detailFragment, "detail")
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
