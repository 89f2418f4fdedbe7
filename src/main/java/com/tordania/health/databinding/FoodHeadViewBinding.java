/*
 * Gives typed access to the food_head_view layout: a LinearLayout root holding an ImageView and a
 * LinearLayout for each of breakfast, lunch, dinner and snacks, two TextViews and a
 * DKCircleDashesProgressBar. Both inflate overloads build the layout and pass its root to bind.
 * bind resolves all eleven children by ID, one after another, and constructs the binding only if
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first ID that could
 * not be found. The fields are final and public, so callers wire listeners and set values on them
 * directly after binding once.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKCircleDashesProgressBar;
import com.tordania.health.R;

public final class FoodHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foodAddBreakfastImage;

  @NonNull
  public final LinearLayout foodAddBreakfastLayout;

  @NonNull
  public final ImageView foodAddDinnerImage;

  @NonNull
  public final LinearLayout foodAddDinnerLayout;

  @NonNull
  public final ImageView foodAddLunchImage;

  @NonNull
  public final LinearLayout foodAddLunchLayout;

  @NonNull
  public final ImageView foodAddSnacksImage;

  @NonNull
  public final LinearLayout foodAddSnacksLayout;

  @NonNull
  public final TextView foodDateTv;

  @NonNull
  public final TextView foodEatValueTv;

  @NonNull
  public final DKCircleDashesProgressBar foodProgressBar;

  private FoodHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foodAddBreakfastImage, @NonNull LinearLayout foodAddBreakfastLayout,
      @NonNull ImageView foodAddDinnerImage, @NonNull LinearLayout foodAddDinnerLayout,
      @NonNull ImageView foodAddLunchImage, @NonNull LinearLayout foodAddLunchLayout,
      @NonNull ImageView foodAddSnacksImage, @NonNull LinearLayout foodAddSnacksLayout,
      @NonNull TextView foodDateTv, @NonNull TextView foodEatValueTv,
      @NonNull DKCircleDashesProgressBar foodProgressBar) {
    this.rootView = rootView;
    this.foodAddBreakfastImage = foodAddBreakfastImage;
    this.foodAddBreakfastLayout = foodAddBreakfastLayout;
    this.foodAddDinnerImage = foodAddDinnerImage;
    this.foodAddDinnerLayout = foodAddDinnerLayout;
    this.foodAddLunchImage = foodAddLunchImage;
    this.foodAddLunchLayout = foodAddLunchLayout;
    this.foodAddSnacksImage = foodAddSnacksImage;
    this.foodAddSnacksLayout = foodAddSnacksLayout;
    this.foodDateTv = foodDateTv;
    this.foodEatValueTv = foodEatValueTv;
    this.foodProgressBar = foodProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout root even when a
    // parent is given; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.food_head_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodHeadViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run breakfast, dinner, lunch, snacks, then the date text, the value text and the
    // progress bar. When several views are absent, only the first in this sequence is reported.
    missingId: {
      id = R.id.food_add_breakfast_image;
      // Each image and its surrounding layout are separate required views, so a layout that drops
      // either one fails binding even if its partner is present.
      ImageView foodAddBreakfastImage = rootView.findViewById(id);
      if (foodAddBreakfastImage == null) {
        break missingId;
      }

      id = R.id.food_add_breakfast_layout;
      LinearLayout foodAddBreakfastLayout = rootView.findViewById(id);
      if (foodAddBreakfastLayout == null) {
        break missingId;
      }

      id = R.id.food_add_dinner_image;
      ImageView foodAddDinnerImage = rootView.findViewById(id);
      if (foodAddDinnerImage == null) {
        break missingId;
      }

      id = R.id.food_add_dinner_layout;
      LinearLayout foodAddDinnerLayout = rootView.findViewById(id);
      if (foodAddDinnerLayout == null) {
        break missingId;
      }

      id = R.id.food_add_lunch_image;
      ImageView foodAddLunchImage = rootView.findViewById(id);
      if (foodAddLunchImage == null) {
        break missingId;
      }

      id = R.id.food_add_lunch_layout;
      LinearLayout foodAddLunchLayout = rootView.findViewById(id);
      if (foodAddLunchLayout == null) {
        break missingId;
      }

      id = R.id.food_add_snacks_image;
      ImageView foodAddSnacksImage = rootView.findViewById(id);
      if (foodAddSnacksImage == null) {
        break missingId;
      }

      id = R.id.food_add_snacks_layout;
      LinearLayout foodAddSnacksLayout = rootView.findViewById(id);
      if (foodAddSnacksLayout == null) {
        break missingId;
      }

      id = R.id.food_date_tv;
      TextView foodDateTv = rootView.findViewById(id);
      if (foodDateTv == null) {
        break missingId;
      }

      id = R.id.food_eat_value_tv;
      TextView foodEatValueTv = rootView.findViewById(id);
      if (foodEatValueTv == null) {
        break missingId;
      }

      id = R.id.food_progress_bar;
      // If the view carrying this ID is not a DKCircleDashesProgressBar or a subclass of it, the
      // assignment throws ClassCastException instead of falling to the null check.
      DKCircleDashesProgressBar foodProgressBar = rootView.findViewById(id);
      if (foodProgressBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Neighbours of the same type, such as
      // foodDateTv and foodEatValueTv, would still compile if swapped, but would then point at
      // each other's views.
      return new FoodHeadViewBinding((LinearLayout) rootView, foodAddBreakfastImage,
          foodAddBreakfastLayout, foodAddDinnerImage, foodAddDinnerLayout, foodAddLunchImage,
          foodAddLunchLayout, foodAddSnacksImage, foodAddSnacksLayout, foodDateTv, foodEatValueTv,
          foodProgressBar);
    }
    // For example, if only food_progress_bar is missing, all ten earlier checks pass, id ends as
    // R.id.food_progress_bar, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
