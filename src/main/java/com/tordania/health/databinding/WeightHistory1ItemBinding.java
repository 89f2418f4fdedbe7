/*
 * Gives typed access to the views of the weight_history_1_item layout, whose LinearLayout root
 * contains two TextViews and a nested LinearLayout. inflate builds the tree and passes its root to
 * bind, which resolves every child id and returns a binding, or throws on the first missing one.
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

/**
 * Use the {@link #inflate} static method to create a new instance of
 * this class.
 */
@SuppressWarnings("unused")
public final class WeightHistory1ItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgWeightTvItem;

  @NonNull
  public final LinearLayout dateLayoutItem;

  @NonNull
  public final TextView dateTvItem;

  private WeightHistory1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgWeightTvItem, @NonNull LinearLayout dateLayoutItem,
      @NonNull TextView dateTvItem) {
    this.rootView = rootView;
    this.avgWeightTvItem = avgWeightTvItem;
    this.dateLayoutItem = dateLayoutItem;
    this.dateTvItem = dateTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightHistory1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightHistory1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when the caller asked to attach, so parent only lends layout
    // parameters and addView below does the attaching once.
    View root = inflater.inflate(R.layout.weight_history_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightHistory1ItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avg_weight_tv_item;
      // Each lookup stores its id before searching. If date_layout_item is the first absent view,
      // the break leaves id set to it and the date_tv_item lookup is skipped.
      TextView avgWeightTvItem = rootView.findViewById(id);
      if (avgWeightTvItem == null) {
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

      // The root itself is cast rather than searched, so the layout root must be a LinearLayout.
      return new WeightHistory1ItemBinding((LinearLayout) rootView, avgWeightTvItem,
          dateLayoutItem, dateTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
