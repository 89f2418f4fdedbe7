/*
 * Holds typed references to the two text views of the health_water_item layout, built either by
 * inflating that layout or by binding an existing root view. Both inflate overloads end in bind,
 * which looks up each child by id in order and stops at the first one absent.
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

public final class HealthWaterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView waterRecordTimeTvItem;

  @NonNull
  public final TextView waterRecordValueTvItem;

  private HealthWaterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waterRecordTimeTvItem, @NonNull TextView waterRecordValueTvItem) {
    this.rootView = rootView;
    this.waterRecordTimeTvItem = waterRecordTimeTvItem;
    this.waterRecordValueTvItem = waterRecordValueTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthWaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done separately, so the value passed to bind is the inflated root
    // itself, not the parent.
    View root = inflater.inflate(R.layout.health_water_item, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthWaterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The time view is looked up first, then the value view. If both are missing, the error
      // names only the time view, because the block is left at the first failure.
      id = R.id.water_record_time_tv_item;
      TextView waterRecordTimeTvItem = (TextView) rootView.findViewById(id);
      if (waterRecordTimeTvItem == null) {
        break missingId;
      }

      id = R.id.water_record_value_tv_item;
      TextView waterRecordValueTvItem = (TextView) rootView.findViewById(id);
      if (waterRecordValueTvItem == null) {
        break missingId;
      }

      return new HealthWaterItemBinding((LinearLayout) rootView, waterRecordTimeTvItem,
          waterRecordValueTvItem);
    }
    // Reached only through a break, so id here always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
