/*
 * Shows one post's detail as a single-column list. newInstance stores the Post in the arguments
 * under "post". onCreateView reads it back and passes it to a PostDetailAdapter, together with the
 * child fragment manager, database and donorRepository.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

public class NewsDetailFragment extends BaseFragment {

    @BindView(AppResources.IdRes.recyclerView)
    RecyclerView recyclerView;
    
    private PostDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(inflater, AppResources.LayoutRes.fragment_news_detail, container);

        // A missing or non-Post argument stops creation with a clear exception. A fragment built
        // without arguments throws even earlier, because getArguments() returns null.
        if (!(getArguments().get("post") instanceof Post)) {
            throw new RuntimeException("Argument for NewsDetailFragment is not a post.");
        }

        final Post post = (Post) getArguments().get("post");

        adapter = new PostDetailAdapter(post, this, getChildFragmentManager(), database, donorRepository);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's rows change.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Recycles the rows, which stops the like listener of the header
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    public static NewsDetailFragment newInstance(Post post) {
        Bundle bundle = new Bundle();
        // putSerializable compiles only because Post is Serializable; the key must match the one
        // read in onCreateView.
        bundle.putSerializable("post", post);

        NewsDetailFragment frag = new NewsDetailFragment();
        frag.setArguments(bundle);
        return frag;
    }
}
