/*
 * Binds the food_list_item layout, a LinearLayout root with one required TextView, so callers set
 * the name text through a typed field instead of repeated lookups. Both inflate overloads pass the
 * new root to bind. bind fails fast with a NullPointerException naming the ID when the text view
 * is absent.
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

public final class FoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodNameTvItem;

  private FoodListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView foodNameTvItem) {
    this.rootView = rootView;
    this.foodNameTvItem = foodNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the item root rather than the parent; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.food_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodListItemBinding bind(@NonNull View rootView) {
    // With only one view to find, a single check stands in for a labelled block, and the message
    // format is unchanged.
    int id = R.id.food_name_tv_item;
    TextView foodNameTvItem = rootView.findViewById(id);
    if (foodNameTvItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
    return new FoodListItemBinding((LinearLayout) rootView, foodNameTvItem);
  }
}
