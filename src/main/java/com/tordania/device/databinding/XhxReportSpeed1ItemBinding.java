/*
 * Gives typed access to the views of a row laid out in a LinearLayout root. The row holds a date,
 * a score, a state, several measurement texts and a nested LinearLayout. bind resolves the eight
 * child ids one after another and creates the binding only when none is missing; otherwise a
 * NullPointerException names the first missing id. Both inflate overloads call bind, so a binding
 * never exists with a null field.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class XhxReportSpeed1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xhxSpeedBloodOxygenTv1Item;

  @NonNull
  public final TextView xhxSpeedBloodVesselTv1Item;

  @NonNull
  public final TextView xhxSpeedDateTv1Item;

  @NonNull
  public final TextView xhxSpeedHeartRateEventTv1Item;

  /**
   * A LinearLayout inside the root and separate from it; getRoot never returns this one.
   */
  @NonNull
  public final LinearLayout xhxSpeedLayout1Item;

  @NonNull
  public final TextView xhxSpeedQuietHeartRateTv1Item;

  @NonNull
  public final TextView xhxSpeedScoreTv1Item;

  @NonNull
  public final TextView xhxSpeedStateTv1Item;

  /**
   * Argument order matches the lookup order in bind. Several parameters share the TextView type,
   * so swapping two here would still compile but point fields at the wrong views.
   */
  private XhxReportSpeed1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xhxSpeedBloodOxygenTv1Item, @NonNull TextView xhxSpeedBloodVesselTv1Item,
      @NonNull TextView xhxSpeedDateTv1Item, @NonNull TextView xhxSpeedHeartRateEventTv1Item,
      @NonNull LinearLayout xhxSpeedLayout1Item, @NonNull TextView xhxSpeedQuietHeartRateTv1Item,
      @NonNull TextView xhxSpeedScoreTv1Item, @NonNull TextView xhxSpeedStateTv1Item) {
    this.rootView = rootView;
    this.xhxSpeedBloodOxygenTv1Item = xhxSpeedBloodOxygenTv1Item;
    this.xhxSpeedBloodVesselTv1Item = xhxSpeedBloodVesselTv1Item;
    this.xhxSpeedDateTv1Item = xhxSpeedDateTv1Item;
    this.xhxSpeedHeartRateEventTv1Item = xhxSpeedHeartRateEventTv1Item;
    this.xhxSpeedLayout1Item = xhxSpeedLayout1Item;
    this.xhxSpeedQuietHeartRateTv1Item = xhxSpeedQuietHeartRateTv1Item;
    this.xhxSpeedScoreTv1Item = xhxSpeedScoreTv1Item;
    this.xhxSpeedStateTv1Item = xhxSpeedStateTv1Item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportSpeed1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportSpeed1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.xhx_report_speed_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportSpeed1ItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Lookups start with the blood-oxygen text. If it and later views are all missing, the
      // message names only xhx_speed_blood_oxygen_tv_1_item.
      id = R.id.xhx_speed_blood_oxygen_tv_1_item;
      TextView xhxSpeedBloodOxygenTv1Item = rootView.findViewById(id);
      if (xhxSpeedBloodOxygenTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_blood_vessel_tv_1_item;
      TextView xhxSpeedBloodVesselTv1Item = rootView.findViewById(id);
      if (xhxSpeedBloodVesselTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_date_tv_1_item;
      TextView xhxSpeedDateTv1Item = rootView.findViewById(id);
      if (xhxSpeedDateTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_heart_rate_event_tv_1_item;
      TextView xhxSpeedHeartRateEventTv1Item = rootView.findViewById(id);
      if (xhxSpeedHeartRateEventTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_layout_1_item;
      // Typed as LinearLayout, so this id must belong to a LinearLayout or a subclass, or the
      // assignment throws ClassCastException.
      LinearLayout xhxSpeedLayout1Item = rootView.findViewById(id);
      if (xhxSpeedLayout1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_quiet_heart_rate_tv_1_item;
      TextView xhxSpeedQuietHeartRateTv1Item = rootView.findViewById(id);
      if (xhxSpeedQuietHeartRateTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_score_tv_1_item;
      TextView xhxSpeedScoreTv1Item = rootView.findViewById(id);
      if (xhxSpeedScoreTv1Item == null) {
        break missingId;
      }

      id = R.id.xhx_speed_state_tv_1_item;
      TextView xhxSpeedStateTv1Item = rootView.findViewById(id);
      if (xhxSpeedStateTv1Item == null) {
        break missingId;
      }

      // All eight children were found; casting rootView assumes the layout's root element is a
      // LinearLayout.
      return new XhxReportSpeed1ItemBinding((LinearLayout) rootView, xhxSpeedBloodOxygenTv1Item,
          xhxSpeedBloodVesselTv1Item, xhxSpeedDateTv1Item, xhxSpeedHeartRateEventTv1Item,
          xhxSpeedLayout1Item, xhxSpeedQuietHeartRateTv1Item, xhxSpeedScoreTv1Item,
          xhxSpeedStateTv1Item);
    }
    // The message is built only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
