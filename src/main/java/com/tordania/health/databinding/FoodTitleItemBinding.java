/*
 * Binds the food_title_item layout: a LinearLayout root containing an inner LinearLayout and two
 * TextViews for a title's name and value. Both inflate overloads inflate the layout and delegate
 * to bind. bind finds the three children by ID, in declaration order, before building the binding.
 * A missing child stops the sequence and raises a NullPointerException carrying that child's
 * resource name, so no partially filled binding is ever returned.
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

public final class FoodTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout foodTitleLayoutItem;

  @NonNull
  public final TextView foodTitleNameTvItem;

  @NonNull
  public final TextView foodTitleValueTvItem;

  private FoodTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foodTitleLayoutItem, @NonNull TextView foodTitleNameTvItem,
      @NonNull TextView foodTitleValueTvItem) {
    this.rootView = rootView;
    this.foodTitleLayoutItem = foodTitleLayoutItem;
    this.foodTitleNameTvItem = foodTitleNameTvItem;
    this.foodTitleValueTvItem = foodTitleValueTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root; passing the parent still
    // lets the root take layout params from it.
    View root = inflater.inflate(R.layout.food_title_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodTitleItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.food_title_layout_item;
      // findViewById searches rootView and all its descendants, so the inner layout may sit at any
      // depth below the root.
      LinearLayout foodTitleLayoutItem = rootView.findViewById(id);
      if (foodTitleLayoutItem == null) {
        break missingId;
      }

      id = R.id.food_title_name_tv_item;
      TextView foodTitleNameTvItem = rootView.findViewById(id);
      if (foodTitleNameTvItem == null) {
        break missingId;
      }

      id = R.id.food_title_value_tv_item;
      TextView foodTitleValueTvItem = rootView.findViewById(id);
      if (foodTitleValueTvItem == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws ClassCastException.
      return new FoodTitleItemBinding((LinearLayout) rootView, foodTitleLayoutItem,
          foodTitleNameTvItem, foodTitleValueTvItem);
    }
    // For example, with the layout and name view present but food_title_value_tv_item absent, id
    // holds that last ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
