/*
 * Inflates the activity_health_report_assess layout and keeps typed references to its LinearLayout
 * root and three children: a FrameLayout, a RoundedButton and an ExpandableListView. Both inflate
 * overloads end in bind, which looks up every child by id and calls the private constructor only
 * once all are found, so every field of a built instance is non-null.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

public final class ActivityHealthReportAssessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RoundedButton btnSubmit;

  @NonNull
  public final ExpandableListView questionExpandableListView;

  private ActivityHealthReportAssessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull RoundedButton btnSubmit,
      @NonNull ExpandableListView questionExpandableListView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
    this.questionExpandableListView = questionExpandableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportAssessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here, because with attach set LayoutInflater returns the
    // parent rather than the inflated layout, and bind needs the layout's own root. Giving parent
    // still lets the inflater build matching layout params, and the attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_health_report_assess, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportAssessBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves the id of the first view not found.
    // Lookups run in field order, so a missing bottom_layout is reported even if btn_submit is
    // also absent.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundedButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.question_expandable_list_view;
      ExpandableListView questionExpandableListView = rootView.findViewById(id);
      if (questionExpandableListView == null) {
        break missingId;
      }

      return new ActivityHealthReportAssessBinding((LinearLayout) rootView, bottomLayout, btnSubmit,
          questionExpandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
