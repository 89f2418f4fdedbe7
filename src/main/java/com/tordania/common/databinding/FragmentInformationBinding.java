/*
 * Wraps the fragment_information layout, exposing its root LinearLayout plus a ViewPager and a
 * SlideTabView as final, non-null fields. Either inflate overload creates the tree and calls bind.
 * bind finds both children in field order and constructs the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the missing ID, so no instance ever holds a
 * null view.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.widget.SlideTabView;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager informationPager;

  @NonNull
  public final SlideTabView informationSlideView;

  /**
   * Private so that only bind, after checking both views, can create an instance.
   */
  private FragmentInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager informationPager, @NonNull SlideTabView informationSlideView) {
    this.rootView = rootView;
    this.informationPager = informationPager;
    this.informationSlideView = informationSlideView;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params. The root is attached below if requested,
    // and doing so with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break reports the first missing view. With both absent,
    // the message names information_pager.
    missingId: {
      id = R.id.information_pager;
      ViewPager informationPager = rootView.findViewById(id);
      if (informationPager == null) {
        break missingId;
      }

      id = R.id.information_slide_view;
      SlideTabView informationSlideView = rootView.findViewById(id);
      if (informationSlideView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentInformationBinding((LinearLayout) rootView, informationPager,
          informationSlideView);
    }
    // getResourceName produces the package:type/entry form, for example ending in
    // id/information_slide_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
