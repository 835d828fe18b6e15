/*
 * ButterKnife binding for one giving-history row holder. It assigns the four text fields, the
 * progress bar and the content container from the row's view, and unbind clears them. GiftHolder's
 * constructor triggers this binding through ButterKnife.bind.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class GivingHistoryActivity$GiftHolder_ViewBinding implements Unbinder {
  private GivingHistoryActivity.GiftHolder target;

  public GivingHistoryActivity$GiftHolder_ViewBinding(GivingHistoryActivity.GiftHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in item_giving_history with the stated type, otherwise
    // construction fails.
    target.giftCard = Utils.findRequiredViewAsType(source, AppResources.IdRes.gift_card, "field 'giftCard'", TextView.class);
    target.giftAmount = Utils.findRequiredViewAsType(source, AppResources.IdRes.gift_amount, "field 'giftAmount'", TextView.class);
    target.giftMethod = Utils.findRequiredViewAsType(source, AppResources.IdRes.gift_method, "field 'giftMethod'", TextView.class);
    target.giftDate = Utils.findRequiredViewAsType(source, AppResources.IdRes.gift_date, "field 'giftDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.progress_bar, "field 'progressBar'", ProgressBar.class);
    // contentView is typed as a plain View, so no cast check is made for it.
    target.contentView = Utils.findRequiredView(source, AppResources.IdRes.content, "field 'contentView'");
  }

  @Override
  public void unbind() {
    GivingHistoryActivity.GiftHolder target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftCard = null;
    target.giftAmount = null;
    target.giftMethod = null;
    target.giftDate = null;
    target.progressBar = null;
    target.contentView = null;
  }
}
