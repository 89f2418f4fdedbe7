/*
 * Binds the health_water_popup_view layout: title, cancel and OK text views and a WheelPicker, all
 * inside a LinearLayout root. inflate inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the four children by id in a fixed order and throws,
 * naming the first one that cannot be found. Callers then read the public fields directly; nothing
 * here sets listeners or picker values.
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

import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;

public final class HealthWaterPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView healthWaterPopupCancelTv;

  @NonNull
  public final TextView healthWaterPopupOkTv;

  @NonNull
  public final WheelPicker healthWaterPopupPicker;

  @NonNull
  public final TextView healthWaterPopupTitleTv;

  private HealthWaterPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView healthWaterPopupCancelTv, @NonNull TextView healthWaterPopupOkTv,
      @NonNull WheelPicker healthWaterPopupPicker, @NonNull TextView healthWaterPopupTitleTv) {
    this.rootView = rootView;
    this.healthWaterPopupCancelTv = healthWaterPopupCancelTv;
    this.healthWaterPopupOkTv = healthWaterPopupOkTv;
    this.healthWaterPopupPicker = healthWaterPopupPicker;
    this.healthWaterPopupTitleTv = healthWaterPopupTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthWaterPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWaterPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only informs layout params, so
    // the returned root is the popup's own LinearLayout.
    View root = inflater.inflate(R.layout.health_water_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthWaterPopupViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies which view was missing.
    int id;
    missingId: {
      id = R.id.health_water_popup_cancel_tv;
      TextView healthWaterPopupCancelTv = (TextView) rootView.findViewById(id);
      if (healthWaterPopupCancelTv == null) {
        break missingId;
      }

      id = R.id.health_water_popup_ok_tv;
      TextView healthWaterPopupOkTv = (TextView) rootView.findViewById(id);
      if (healthWaterPopupOkTv == null) {
        break missingId;
      }

      id = R.id.health_water_popup_picker;
      // The picker is found by id like the text views and cast to WheelPicker. A view of another
      // class under this id throws ClassCastException instead of reaching the missing-id path.
      WheelPicker healthWaterPopupPicker = (WheelPicker) rootView.findViewById(id);
      if (healthWaterPopupPicker == null) {
        break missingId;
      }

      id = R.id.health_water_popup_title_tv;
      TextView healthWaterPopupTitleTv = (TextView) rootView.findViewById(id);
      if (healthWaterPopupTitleTv == null) {
        break missingId;
      }

      return new HealthWaterPopupViewBinding((LinearLayout) rootView, healthWaterPopupCancelTv,
          healthWaterPopupOkTv, healthWaterPopupPicker, healthWaterPopupTitleTv);
    }
    // For example, if the cancel and OK views exist but the picker does not, id is
    // health_water_popup_picker here and the title view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
