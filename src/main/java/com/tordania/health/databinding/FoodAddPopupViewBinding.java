/*
 * Binds the food add popup layout: six TextViews and a SimpleRulerView under a root LinearLayout.
 * inflate creates the root and passes it to bind. bind looks up the seven children in a fixed
 * order, stops at the first one that is absent, and throws a NullPointerException carrying that
 * id's resource name. Any binding it returns therefore has all seven views present, and getRoot
 * gives back the same LinearLayout that was inflated or passed in.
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

import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.health.R;

public final class FoodAddPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodAddPopupCancelTv;

  @NonNull
  public final TextView foodAddPopupHotTv;

  @NonNull
  public final TextView foodAddPopupOkTv;

  @NonNull
  public final SimpleRulerView foodAddPopupRulerView;

  @NonNull
  public final TextView foodAddPopupTitleTv;

  @NonNull
  public final TextView foodAddPopupUnitTv;

  @NonNull
  public final TextView foodAddPopupValueTv;

  /**
   * Private so instances are built only by bind, once all seven views are known to be non-null.
   */
  private FoodAddPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView foodAddPopupCancelTv, @NonNull TextView foodAddPopupHotTv,
      @NonNull TextView foodAddPopupOkTv, @NonNull SimpleRulerView foodAddPopupRulerView,
      @NonNull TextView foodAddPopupTitleTv, @NonNull TextView foodAddPopupUnitTv,
      @NonNull TextView foodAddPopupValueTv) {
    this.rootView = rootView;
    this.foodAddPopupCancelTv = foodAddPopupCancelTv;
    this.foodAddPopupHotTv = foodAddPopupHotTv;
    this.foodAddPopupOkTv = foodAddPopupOkTv;
    this.foodAddPopupRulerView = foodAddPopupRulerView;
    this.foodAddPopupTitleTv = foodAddPopupTitleTv;
    this.foodAddPopupUnitTv = foodAddPopupUnitTv;
    this.foodAddPopupValueTv = foodAddPopupValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, so the root's layout_ attributes are not
   * applied and the caller must attach the view.
   */
  @NonNull
  public static FoodAddPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodAddPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the popup's own root, which bind needs. A
    // non-null parent still supplies layout params. attachToParent true then appends the view and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.food_add_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodAddPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break reports exactly the missing one. If
    // food_add_popup_unit_tv is absent, the first five lookups succeed, the sixth breaks, and the
    // exception names R.id.food_add_popup_unit_tv. A view missing earlier in the sequence is
    // reported before it.
    missingId: {
      id = R.id.food_add_popup_cancel_tv;
      TextView foodAddPopupCancelTv = rootView.findViewById(id);
      if (foodAddPopupCancelTv == null) {
        break missingId;
      }

      id = R.id.food_add_popup_hot_tv;
      TextView foodAddPopupHotTv = rootView.findViewById(id);
      if (foodAddPopupHotTv == null) {
        break missingId;
      }

      id = R.id.food_add_popup_ok_tv;
      TextView foodAddPopupOkTv = rootView.findViewById(id);
      if (foodAddPopupOkTv == null) {
        break missingId;
      }

      id = R.id.food_add_popup_ruler_view;
      SimpleRulerView foodAddPopupRulerView = rootView.findViewById(id);
      if (foodAddPopupRulerView == null) {
        break missingId;
      }

      id = R.id.food_add_popup_title_tv;
      TextView foodAddPopupTitleTv = rootView.findViewById(id);
      if (foodAddPopupTitleTv == null) {
        break missingId;
      }

      id = R.id.food_add_popup_unit_tv;
      TextView foodAddPopupUnitTv = rootView.findViewById(id);
      if (foodAddPopupUnitTv == null) {
        break missingId;
      }

      id = R.id.food_add_popup_value_tv;
      TextView foodAddPopupValueTv = rootView.findViewById(id);
      if (foodAddPopupValueTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new FoodAddPopupViewBinding((LinearLayout) rootView, foodAddPopupCancelTv,
          foodAddPopupHotTv, foodAddPopupOkTv, foodAddPopupRulerView, foodAddPopupTitleTv,
          foodAddPopupUnitTv, foodAddPopupValueTv);
    }
    // Looks up the resource name of the id left by the failed step, so the message identifies the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
