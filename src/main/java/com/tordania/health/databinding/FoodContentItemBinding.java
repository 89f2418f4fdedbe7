/*
 * Holds typed references to the views of the food_content_item layout: a RoundedImageView, an
 * inner LinearLayout and three TextViews under a LinearLayout root. Both inflate overloads create
 * the layout and hand its root to bind. bind looks up each child by ID in a fixed order and builds
 * the instance only when all five are found. Callers then read the public final fields directly
 * and use getRoot to place the whole item; none of the references change after construction.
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

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

public final class FoodContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView foodContentImageItem;

  @NonNull
  public final LinearLayout foodContentLayoutItem;

  @NonNull
  public final TextView foodContentNameTvItem;

  @NonNull
  public final TextView foodContentValueTvItem;

  @NonNull
  public final TextView foodContentWeightTvItem;

  private FoodContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView foodContentImageItem, @NonNull LinearLayout foodContentLayoutItem,
      @NonNull TextView foodContentNameTvItem, @NonNull TextView foodContentValueTvItem,
      @NonNull TextView foodContentWeightTvItem) {
    this.rootView = rootView;
    this.foodContentImageItem = foodContentImageItem;
    this.foodContentLayoutItem = foodContentLayoutItem;
    this.foodContentNameTvItem = foodContentNameTvItem;
    this.foodContentValueTvItem = foodContentValueTvItem;
    this.foodContentWeightTvItem = foodContentWeightTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attachment is always
    // false here and done by hand below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.food_content_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException,
      // so callers that attach must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodContentItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.food_content_image_item;
      // findViewById also matches the root itself and any nested descendant. If the matched view
      // is not a RoundedImageView, the assignment throws ClassCastException before the null check
      // is reached.
      RoundedImageView foodContentImageItem = rootView.findViewById(id);
      if (foodContentImageItem == null) {
        break missingId;
      }

      id = R.id.food_content_layout_item;
      LinearLayout foodContentLayoutItem = rootView.findViewById(id);
      if (foodContentLayoutItem == null) {
        break missingId;
      }

      id = R.id.food_content_name_tv_item;
      TextView foodContentNameTvItem = rootView.findViewById(id);
      if (foodContentNameTvItem == null) {
        break missingId;
      }

      id = R.id.food_content_value_tv_item;
      TextView foodContentValueTvItem = rootView.findViewById(id);
      if (foodContentValueTvItem == null) {
        break missingId;
      }

      id = R.id.food_content_weight_tv_item;
      TextView foodContentWeightTvItem = rootView.findViewById(id);
      if (foodContentWeightTvItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding some other root that
      // contains these IDs throws ClassCastException here.
      return new FoodContentItemBinding((LinearLayout) rootView, foodContentImageItem,
          foodContentLayoutItem, foodContentNameTvItem, foodContentValueTvItem,
          foodContentWeightTvItem);
    }
    // For example, if the image and inner layout are found but the name view is not, id still
    // holds R.id.food_content_name_tv_item. The message then ends with that resource's full name
    // in package:id/food_content_name_tv_item form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
