/*
 * Binds activity_medical_report_detail: a LinearLayout root holding an Actionbar, a SlideTabView
 * and a ViewPager. inflate creates the tree and passes its root to bind. bind resolves the three
 * IDs in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException carrying the first missing view's resource name.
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
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.SlideTabView;

public final class ActivityMedicalReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final SlideTabView mRDSlideview;

  @NonNull
  public final ViewPager mRDViewpage;

  private ActivityMedicalReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull SlideTabView mRDSlideview,
      @NonNull ViewPager mRDViewpage) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.mRDSlideview = mRDSlideview;
    this.mRDViewpage = mRDViewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout's own root even when a parent is
    // given; attaching follows only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medical_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalReportDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left either by the return inside it or by a break, and only a break
    // reaches the throw; id then holds the ID that was not found.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.m_r_d_slideview;
      SlideTabView mRDSlideview = rootView.findViewById(id);
      if (mRDSlideview == null) {
        break missingId;
      }

      id = R.id.m_r_d_viewpage;
      ViewPager mRDViewpage = rootView.findViewById(id);
      if (mRDViewpage == null) {
        break missingId;
      }

      // Every argument was checked non-null above; the root cast assumes a LinearLayout.
      return new ActivityMedicalReportDetailBinding((LinearLayout) rootView, actionbar, mRDSlideview,
          mRDViewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
