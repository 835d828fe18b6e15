package com.norvevik.viewsparkdonor.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseFragment;

/**
 * Shows the charity's about title and description, with a progress bar until the first result
 * arrives.
 */
public class CharityInfoFragment extends BaseFragment {

    @BindView(AppResources.IdRes.about_us_title) TextView title;
    @BindView(AppResources.IdRes.about_us_content) TextView content;
    @BindView(AppResources.IdRes.progressbar) ProgressBar progressBar;
    @BindView(AppResources.IdRes.about_us_container) LinearLayout container;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, AppResources.LayoutRes.fragment_charity_info, container);
        loadInfo();
        return view;
    }

    private void loadInfo() {
        // Errors become an absent result, so the fallback text shows and the progress bar is
        // always hidden.
        database.getCharityInfo().onErrorReturn(error -> com.google.common.base.Optional.absent()).subscribe(result -> {
            if (result.isPresent()) {
                // Falls back to the charity name when no about title is set
                String aboutTitle = com.google.common.base.Optional.fromNullable(result.get().getAboutTitle())
                        .or(result.get().getName());
                String description = result.get().getDescription();
                // An empty title hides the title view instead of leaving a blank line.
                if (aboutTitle.isEmpty()) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(aboutTitle);
                }
                content.setText(description);
            } else {
                content.setText("No information available.");
            }
            // This runs in both branches, so the spinner ends even when no info exists.
            container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        });
    }
}
