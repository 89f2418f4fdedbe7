/*
 * Binds the service item layout. Its LinearLayout root doubles as the content layout and holds a
 * nested LinearLayout plus left and right divider Views. inflate hands the new root to bind, which
 * checks the three child IDs in order and constructs the binding only when all are present.
 * Because the root fills two fields, rootView and healthServiceContentLayout always reference the
 * same object.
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

public final class HealthServiceAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since both come from the single view passed to bind.
   */
  @NonNull
  public final LinearLayout healthServiceContentLayout;

  @NonNull
  public final LinearLayout healthServiceLayout;

  @NonNull
  public final View verticalLeftLine;

  @NonNull
  public final View verticalRightLine;

  private HealthServiceAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout healthServiceContentLayout,
      @NonNull LinearLayout healthServiceLayout, @NonNull View verticalLeftLine,
      @NonNull View verticalRightLine) {
    this.rootView = rootView;
    this.healthServiceContentLayout = healthServiceContentLayout;
    this.healthServiceLayout = healthServiceLayout;
    this.verticalLeftLine = verticalLeftLine;
    this.verticalRightLine = verticalRightLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthServiceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthServiceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.health_service_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthServiceAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The cast at the start of this block runs before any lookup. A root that is not a
    // LinearLayout throws ClassCastException even when a child view is also missing.
    missingId: {
      // The root view itself is the content layout.
      LinearLayout healthServiceContentLayout = (LinearLayout) rootView;

      // health_service_layout, vertical_left_line and vertical_right_line are checked in that
      // order, and the first absent one is named in the exception.
      id = R.id.health_service_layout;
      LinearLayout healthServiceLayout = rootView.findViewById(id);
      if (healthServiceLayout == null) {
        break missingId;
      }

      id = R.id.vertical_left_line;
      View verticalLeftLine = rootView.findViewById(id);
      if (verticalLeftLine == null) {
        break missingId;
      }

      id = R.id.vertical_right_line;
      View verticalRightLine = rootView.findViewById(id);
      if (verticalRightLine == null) {
        break missingId;
      }

      // This second cast cannot fail here, because the same cast has already succeeded at the top
      // of the block.
      return new HealthServiceAdapterBinding((LinearLayout) rootView, healthServiceContentLayout,
          healthServiceLayout, verticalLeftLine, verticalRightLine);
    }
    // getResourceName converts the leftover id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
