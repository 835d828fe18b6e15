/*
 * Renders a charity's about section from an Optional CharityInfo. Whichever way the result went,
 * it then reveals the content container and hides the progress bar.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.view.View;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.CharityInfo;

import rx.functions.Action1;

final class CharityInfoCallback implements Action1 {
  private final CharityInfoFragment fragment;

  private CharityInfoCallback(CharityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    if (((Optional) result).isPresent()) {
      // The title falls back to the charity name when aboutTitle is null; Guava's Optional.or
      // throws if that name is null too.
      String aboutTitle = (String) Optional.fromNullable(((CharityInfo) ((Optional) result).get()).getAboutTitle())
              .or(((CharityInfo) ((Optional) result).get()).getName());
      String description = ((CharityInfo) ((Optional) result).get()).getDescription();
      // An empty title hides the title view instead of leaving a blank heading.
      if (aboutTitle.isEmpty()) {
        fragment.title.setVisibility(View.GONE);
      } else {
        fragment.title.setText(aboutTitle);
      }
      fragment.content.setText(description);
    } else {
      fragment.content.setText("No information available.");
    }
    fragment.container.setVisibility(View.VISIBLE);
    fragment.progressBar.setVisibility(View.GONE);
  }

  public static Action1 create(CharityInfoFragment fragment) {
    return new CharityInfoCallback(fragment);
  }
}
