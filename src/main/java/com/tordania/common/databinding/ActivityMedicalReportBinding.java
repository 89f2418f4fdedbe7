/*
 * Binds activity_medical_report, a LinearLayout root with an Actionbar and a FrameLayout
 * content_view, to final fields. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds both children by ID before calling the private constructor, and a missing
 * child stops binding with an exception.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityMedicalReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final FrameLayout contentView;

  private ActivityMedicalReportBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater, so the view handed to bind
    // is always the layout root; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_medical_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // Checked after actionbar, so this ID is reported only when actionbar was found.
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root element would throw ClassCastException.
      return new ActivityMedicalReportBinding((LinearLayout) rootView, actionbar, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
