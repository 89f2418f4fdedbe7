/*
 * Binds the fragment_food_history_day layout, whose RelativeLayout root contains one required
 * DKCircleDashesProgressBar. Both inflate overloads create the layout and pass its root to bind.
 * bind returns a binding holding the root and the progress bar, or throws a NullPointerException
 * naming food_progress_bar when the bar is absent.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKCircleDashesProgressBar;
import com.tordania.health.R;

public final class FragmentFoodHistoryDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DKCircleDashesProgressBar foodProgressBar;

  private FragmentFoodHistoryDayBinding(@NonNull RelativeLayout rootView,
      @NonNull DKCircleDashesProgressBar foodProgressBar) {
    this.rootView = rootView;
    this.foodProgressBar = foodProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachment is handled below so bind receives the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_food_history_day, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodHistoryDayBinding bind(@NonNull View rootView) {
    int id = R.id.food_progress_bar;
    // A view with this ID that is not a DKCircleDashesProgressBar causes ClassCastException on
    // assignment.
    DKCircleDashesProgressBar foodProgressBar = rootView.findViewById(id);
    if (foodProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binding a root that is not a RelativeLayout fails here with ClassCastException.
    return new FragmentFoodHistoryDayBinding((RelativeLayout) rootView, foodProgressBar);
  }
}
