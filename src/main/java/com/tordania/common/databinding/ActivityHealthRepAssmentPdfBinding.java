/*
 * Binds the views of activity_health_rep_assment_pdf (an Actionbar, a RecyclerView and a
 * FrameLayout under a LinearLayout root) to final fields. inflate builds the tree and defers to
 * bind. bind resolves the three IDs in order and constructs the binding only when all are present;
 * otherwise it throws naming the first missing ID.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityHealthRepAssmentPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final RecyclerView assessmentRepRv;

  @NonNull
  public final FrameLayout contentView;

  private ActivityHealthRepAssmentPdfBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull RecyclerView assessmentRepRv,
      @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.assessmentRepRv = assessmentRepRv;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRepAssmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRepAssmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_health_rep_assment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRepAssmentPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, so if both assessment_rep_rv and
    // content_view are absent, only assessment_rep_rv is reported.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.assessment_rep_rv;
      RecyclerView assessmentRepRv = rootView.findViewById(id);
      if (assessmentRepRv == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would throw
      // ClassCastException here rather than the missing-ID exception.
      return new ActivityHealthRepAssmentPdfBinding((LinearLayout) rootView, actionbar,
          assessmentRepRv, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
