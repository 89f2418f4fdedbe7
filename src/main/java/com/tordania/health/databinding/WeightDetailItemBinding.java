/*
 * Gives typed references to the views of the weight_detail_item layout: a RelativeLayout root
 * holding one ImageView and four TextViews. Both inflate overloads build the tree and hand its
 * root to bind. bind finds every child by id and either returns a binding with all fields set or
 * throws, naming the first id it could not find.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
public final class WeightDetailItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowsImageItem;

  @NonNull
  public final TextView nameTvItem;

  @NonNull
  public final TextView rangeTvItem;

  @NonNull
  public final TextView unitTvItem;

  @NonNull
  public final TextView valueTvItem;

  private WeightDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowsImageItem, @NonNull TextView nameTvItem,
      @NonNull TextView rangeTvItem, @NonNull TextView unitTvItem, @NonNull TextView valueTvItem) {
    this.rootView = rootView;
    this.arrowsImageItem = arrowsImageItem;
    this.nameTvItem = nameTvItem;
    this.rangeTvItem = rangeTvItem;
    this.unitTvItem = unitTvItem;
    this.valueTvItem = valueTvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout root has no parent to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens below, and a true attachToParent needs a non-null parent there.
    View root = inflater.inflate(R.layout.weight_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDetailItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrows_image_item;
      // Lookups run in field order, so if name_tv_item and value_tv_item were both absent, only
      // name_tv_item would be reported.
      ImageView arrowsImageItem = rootView.findViewById(id);
      if (arrowsImageItem == null) {
        break missingId;
      }

      id = R.id.name_tv_item;
      TextView nameTvItem = rootView.findViewById(id);
      if (nameTvItem == null) {
        break missingId;
      }

      id = R.id.range_tv_item;
      TextView rangeTvItem = rootView.findViewById(id);
      if (rangeTvItem == null) {
        break missingId;
      }

      id = R.id.unit_tv_item;
      TextView unitTvItem = rootView.findViewById(id);
      if (unitTvItem == null) {
        break missingId;
      }

      id = R.id.value_tv_item;
      TextView valueTvItem = rootView.findViewById(id);
      if (valueTvItem == null) {
        break missingId;
      }

      return new WeightDetailItemBinding((RelativeLayout) rootView, arrowsImageItem, nameTvItem,
          rangeTvItem, unitTvItem, valueTvItem);
    }
    // Reached only through a break, with id set to the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
