/*
 * Binds the views of the activity_life_habit_history layout to typed fields so a screen can fill
 * them in directly. inflate creates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up eleven required views in a fixed order under the LinearLayout root and
 * builds the binding only when all of them exist. Otherwise it throws a NullPointerException that
 * names the first id it could not find. Fields are final and set once.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListViewForScrollView;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLifeHabitHistoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are set only by the constructor, each from the view bind found at its matching
   * id.
   */
  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A LinearLayout nested inside the root and distinct from rootView; bind looks it up by its own
   * id rather than reusing the root.
   */
  @NonNull
  public final LinearLayout waterHistoryContentLayout;

  @NonNull
  public final TextView waterHistoryLessNumberTv;

  @NonNull
  public final TextView waterHistoryMaxValueTv;

  @NonNull
  public final TextView waterHistoryMinValueTv;

  @NonNull
  public final TextView waterHistoryNormalNumberTv;

  @NonNull
  public final TextView waterHistoryTitleTv;

  /**
   * findViewById is generic, so the assignment in bind checks the runtime class. A view of another
   * class at this id would raise ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final SwipeMenuListViewForScrollView waterHistoryTodayLv;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityLifeHabitHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull MagicIndicator pagerIndicator,
      @NonNull RecyclerView rv, @NonNull ViewPager viewPager,
      @NonNull LinearLayout waterHistoryContentLayout, @NonNull TextView waterHistoryLessNumberTv,
      @NonNull TextView waterHistoryMaxValueTv, @NonNull TextView waterHistoryMinValueTv,
      @NonNull TextView waterHistoryNormalNumberTv, @NonNull TextView waterHistoryTitleTv,
      @NonNull SwipeMenuListViewForScrollView waterHistoryTodayLv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.viewPager = viewPager;
    this.waterHistoryContentLayout = waterHistoryContentLayout;
    this.waterHistoryLessNumberTv = waterHistoryLessNumberTv;
    this.waterHistoryMaxValueTv = waterHistoryMaxValueTv;
    this.waterHistoryMinValueTv = waterHistoryMinValueTv;
    this.waterHistoryNormalNumberTv = waterHistoryNormalNumberTv;
    this.waterHistoryTitleTv = waterHistoryTitleTv;
    this.waterHistoryTodayLv = waterHistoryTodayLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeHabitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root receives no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeHabitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root, not the parent; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_life_habit_history, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeHabitHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // When several views are missing, only the first in this order is reported. For example, if
    // both rv and water_history_title_tv are absent, the error names rv and the rest are never
    // looked up.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      MagicIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.water_history_content_layout;
      LinearLayout waterHistoryContentLayout = rootView.findViewById(id);
      if (waterHistoryContentLayout == null) {
        break missingId;
      }

      id = R.id.water_history_less_number_tv;
      TextView waterHistoryLessNumberTv = rootView.findViewById(id);
      if (waterHistoryLessNumberTv == null) {
        break missingId;
      }

      id = R.id.water_history_max_value_tv;
      TextView waterHistoryMaxValueTv = rootView.findViewById(id);
      if (waterHistoryMaxValueTv == null) {
        break missingId;
      }

      id = R.id.water_history_min_value_tv;
      TextView waterHistoryMinValueTv = rootView.findViewById(id);
      if (waterHistoryMinValueTv == null) {
        break missingId;
      }

      id = R.id.water_history_normal_number_tv;
      TextView waterHistoryNormalNumberTv = rootView.findViewById(id);
      if (waterHistoryNormalNumberTv == null) {
        break missingId;
      }

      id = R.id.water_history_title_tv;
      TextView waterHistoryTitleTv = rootView.findViewById(id);
      if (waterHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.water_history_today_lv;
      SwipeMenuListViewForScrollView waterHistoryTodayLv = rootView.findViewById(id);
      if (waterHistoryTodayLv == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException at
      // this cast.
      return new ActivityLifeHabitHistoryBinding((LinearLayout) rootView, actionbar, pagerIndicator,
          rv, viewPager, waterHistoryContentLayout, waterHistoryLessNumberTv, waterHistoryMaxValueTv,
          waterHistoryMinValueTv, waterHistoryNormalNumberTv, waterHistoryTitleTv,
          waterHistoryTodayLv);
    }
    // id still holds the identifier of the failed lookup, so the resource name identifies exactly
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the fixed prefix to form the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
