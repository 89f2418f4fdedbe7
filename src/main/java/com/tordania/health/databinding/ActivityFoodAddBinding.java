/*
 * Wraps the food-add layout: under a LinearLayout root it finds seven children, namely an action
 * bar, a BadgeView, two TextViews, a RoundedImageView, a MagicIndicator and a ViewPager. The
 * inflate overloads inflate activity_food_add and pass its root to bind. Bind resolves the
 * children in order and returns an instance only when every one is found. The MagicIndicator and
 * ViewPager are handed out side by side, and any linking between them is left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.BadgeView;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFoodAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView foodAddCountHotValueTv;

  /**
   * The field is typed as TextView, matching the cast in bind. A Button in the layout would still
   * pass, because Button extends TextView.
   */
  @NonNull
  public final TextView foodAddOkBtn;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, after all seven lookups have
   * returned non-null.
   */
  private ActivityFoodAddBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull BadgeView badgeView, @NonNull TextView foodAddCountHotValueTv,
      @NonNull TextView foodAddOkBtn, @NonNull RoundedImageView image,
      @NonNull MagicIndicator pagerIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.badgeView = badgeView;
    this.foodAddCountHotValueTv = foodAddCountHotValueTv;
    this.foodAddOkBtn = foodAddOkBtn;
    this.image = image;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.activity_food_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodAddBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first null lookup jumps past the constructor. For example, if badge_view is absent, the
    // action bar is found, id is R.id.badge_view at the break, and the other five lookups are
    // skipped.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.badge_view;
      BadgeView badgeView = (BadgeView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.food_add_count_hot_value_tv;
      TextView foodAddCountHotValueTv = (TextView) rootView.findViewById(id);
      if (foodAddCountHotValueTv == null) {
        break missingId;
      }

      id = R.id.food_add_ok_btn;
      TextView foodAddOkBtn = (TextView) rootView.findViewById(id);
      if (foodAddOkBtn == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The indicator comes from the MagicIndicator library, so the layout must declare that class
      // or a subclass for the cast to succeed.
      id = R.id.pager_indicator;
      MagicIndicator pagerIndicator = (MagicIndicator) rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout.
      return new ActivityFoodAddBinding((LinearLayout) rootView, actionbar, badgeView,
          foodAddCountHotValueTv, foodAddOkBtn, image, pagerIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
