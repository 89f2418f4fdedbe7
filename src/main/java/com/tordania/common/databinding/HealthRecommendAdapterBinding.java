/*
 * Binds an item layout with a LinearLayout root whose only required child is the View with ID
 * horizontal_line. inflate routes to bind, which throws NullPointerException naming that ID if the
 * view is absent.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class HealthRecommendAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View horizontalLine;

  private HealthRecommendAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.health_recommend_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthRecommendAdapterBinding bind(@NonNull View rootView) {
    // One view needs only a single check, so no labelled block is used.
    int id = R.id.horizontal_line;
    View horizontalLine = rootView.findViewById(id);
    if (horizontalLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the lookup succeeds, so a missing line is reported ahead of any
    // root type mismatch.
    return new HealthRecommendAdapterBinding((LinearLayout) rootView, horizontalLine);
  }
}
