/*
 * ButterKnife Unbinder for a post detail HeaderHolder. It binds the like icon, share icon and tab
 * dots, and routes clicks on the like icon, share icon and donate view to likeTapped, share and
 * donate. The clicked views are kept in fields so that unbind can detach their listeners as well
 * as clear the holder's fields.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.R;

public class PostDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PostDetailAdapter.HeaderHolder target;

  /**
   * The three views with click listeners are held here so that unbind can remove those listeners;
   * the donate view has no holder field.
   */
  private View likeIconView;

  private View shareIconView;

  private View donateView;

  public PostDetailAdapter$HeaderHolder_ViewBinding(final PostDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.like_icon, "field 'likeIcon' and method 'likeTapped'");
    // One lookup serves both the field and the click binding, and castView throws if the view is
    // not an ImageView.
    target.likeIcon = Utils.castView(view, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    likeIconView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled itself
    // on the next main-thread pass, so a quick double tap reaches likeTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'shareIcon' and method 'share'");
    target.shareIcon = Utils.castView(view, R.id.share_icon, "field 'shareIcon'", TextView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_donate, "method 'donate'");
    donateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.donate(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PostDetailAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeIcon = null;
    target.shareIcon = null;
    target.tabLayout = null;

    // Removing the listeners stops clicks on views that outlive the binding from calling into the
    // released holder.
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    donateView.setOnClickListener(null);
    donateView = null;
  }
}
