/*
 * Binds the fragment_xhx_mo_report layout, which holds a SlideTabView and a ViewPager under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind looks up both children in
 * order and returns a holder with fixed fields, or throws a NullPointerException naming the first
 * id it cannot resolve.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.SlideTabView;
import com.tordania.device.R;

public final class FragmentXhxMoReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideTabView slideView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentXhxMoReportBinding(@NonNull LinearLayout rootView,
      @NonNull SlideTabView slideView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.slideView = slideView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXhxMoReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxMoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. addView then attaches the view
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_xhx_mo_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXhxMoReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.slide_view;
      SlideTabView slideView = rootView.findViewById(id);
      if (slideView == null) {
        break missingId;
      }

      // This id is spelled viewPager in camel case, unlike the snake_case slide_view, and the
      // layout must use exactly that spelling for the lookup to succeed.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // throws ClassCastException.
      return new FragmentXhxMoReportBinding((LinearLayout) rootView, slideView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the slide view is absent, the message names slide_view and the ViewPager is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
