/*
 * Binds the guide layout: a ViewPager and a RelativeLayout named for the guide's dots, under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind requires both children and
 * throws, naming the first missing id, before any instance exists.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container is bound here; any children added to it later are not held by this class.
   */
  @NonNull
  public final RelativeLayout guideDotLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guideDotLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.guideDotLayout = guideDotLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, in which case parent must be
   * non-null.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // guide_dot_layout is searched before viewPager, so when both are absent only guide_dot_layout
    // appears in the message.
    missingId: {
      id = R.id.guide_dot_layout;
      RelativeLayout guideDotLayout = rootView.findViewById(id);
      if (guideDotLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityGuideBinding((RelativeLayout) rootView, guideDotLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
