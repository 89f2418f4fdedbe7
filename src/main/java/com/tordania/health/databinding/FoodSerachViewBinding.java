/*
 * Binds the food_serach_view layout, whose RelativeLayout root contains one required LinearLayout
 * exposed as foodSearchLayout. The inflate overloads create the layout and delegate to bind. bind
 * either returns a binding holding both views or throws a NullPointerException naming
 * food_search_layout.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class FoodSerachViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout foodSearchLayout;

  private FoodSerachViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout foodSearchLayout) {
    this.rootView = rootView;
    this.foodSearchLayout = foodSearchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodSerachViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodSerachViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand afterwards so bind
    // always receives the RelativeLayout itself.
    View root = inflater.inflate(R.layout.food_serach_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodSerachViewBinding bind(@NonNull View rootView) {
    int id = R.id.food_search_layout;
    // If a view with this ID exists but is not a LinearLayout, the assignment throws
    // ClassCastException rather than reaching the null check.
    LinearLayout foodSearchLayout = rootView.findViewById(id);
    if (foodSearchLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binding a view whose root is not a RelativeLayout fails here with ClassCastException.
    return new FoodSerachViewBinding((RelativeLayout) rootView, foodSearchLayout);
  }
}
