/*
 * Binds one blood pressure history row: a root LinearLayout holding three TextViews and a nested
 * LinearLayout, each found by id. inflate creates the row and passes it to bind, which checks the
 * four lookups in order. bind throws a NullPointerException naming the first missing id, so a
 * returned binding has no null fields.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class BloodPressureHistory1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgDyTvItem;

  @NonNull
  public final TextView avgGyTvItem;

  @NonNull
  public final LinearLayout dateLayoutItem;

  @NonNull
  public final TextView dateTvItem;

  private BloodPressureHistory1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgDyTvItem, @NonNull TextView avgGyTvItem,
      @NonNull LinearLayout dateLayoutItem, @NonNull TextView dateTvItem) {
    this.rootView = rootView;
    this.avgDyTvItem = avgDyTvItem;
    this.avgGyTvItem = avgGyTvItem;
    this.dateLayoutItem = dateLayoutItem;
    this.dateTvItem = dateTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureHistory1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the row take layout params from it without being added. attachToParent
   * true also appends the row to parent with addView, and then parent must not be null.
   */
  @NonNull
  public static BloodPressureHistory1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_pressure_history_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureHistory1ItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every findViewById, so a break reports the view that failed. If
    // only date_tv_item is missing, the message names R.id.date_tv_item after three successful
    // lookups.
    missingId: {
      id = R.id.avg_dy_tv_item;
      TextView avgDyTvItem = rootView.findViewById(id);
      if (avgDyTvItem == null) {
        break missingId;
      }

      id = R.id.avg_gy_tv_item;
      TextView avgGyTvItem = rootView.findViewById(id);
      if (avgGyTvItem == null) {
        break missingId;
      }

      id = R.id.date_layout_item;
      LinearLayout dateLayoutItem = rootView.findViewById(id);
      if (dateLayoutItem == null) {
        break missingId;
      }

      id = R.id.date_tv_item;
      TextView dateTvItem = rootView.findViewById(id);
      if (dateTvItem == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws a ClassCastException.
      return new BloodPressureHistory1ItemBinding((LinearLayout) rootView, avgDyTvItem, avgGyTvItem,
          dateLayoutItem, dateTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
