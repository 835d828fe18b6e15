/*
 * ButterKnife Unbinder that fills a BannerViewHolder's pager and carousel container fields from
 * its item view, and clears them again on unbind.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.R;

public class PostDetailAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PostDetailAdapter.BannerViewHolder target;

  public PostDetailAdapter$BannerViewHolder_ViewBinding(PostDetailAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPageAndroid, "field 'mViewPager'", ViewPager.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carouselContainer, "field 'carouselContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostDetailAdapter.BannerViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.carouselContainer = null;
  }
}
