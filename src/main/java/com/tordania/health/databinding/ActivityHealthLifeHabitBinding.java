/*
 * Binds the activity_health_life_habit layout: an Actionbar, a BottomNavigationView and a
 * FrameLayout with ID content_view, all under a LinearLayout root. inflate builds the tree from
 * that layout and hands its root to bind. bind resolves the three views in that order and either
 * builds the binding or throws a NullPointerException naming the missing ID. The fields are final
 * and set only through the private constructor, so they cannot be replaced after binding.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.BottomNavigationView;
import com.tordania.health.R;

public final class ActivityHealthLifeHabitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final FrameLayout contentView;

  private ActivityHealthLifeHabitBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull BottomNavigationView bottomView,
      @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bottomView = bottomView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false. The result stays detached until the caller adds
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityHealthLifeHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthLifeHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. Attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_life_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthLifeHabitBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves the block through break with id naming that view, so the
    // constructor is never reached with a missing argument.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      BottomNavigationView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      return new ActivityHealthLifeHabitBinding((LinearLayout) rootView, actionbar, bottomView,
          contentView);
    }
    // The ID is converted to its resource name only on failure, so successful binding performs no
    // extra resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
