/*
 * Gives typed access to the views of the activity_food_history layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up thirteen required child views
 * by ID and hands them, with the root, to the private constructor. A binding is created only when
 * every lookup succeeds, so each public field is non-null for the object's whole life. Callers
 * either inflate a fresh tree or bind one that is already inflated, and in both cases a missing
 * view ends in a NullPointerException naming the absent ID.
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

public final class ActivityFoodHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final LinearLayout foodHistoryContentLayout;

  @NonNull
  public final TextView foodHistoryExcessNumberTv;

  @NonNull
  public final TextView foodHistoryLessNumberTv;

  @NonNull
  public final TextView foodHistoryMaxValueTv;

  @NonNull
  public final TextView foodHistoryMinValueTv;

  @NonNull
  public final TextView foodHistoryMoreNumberTv;

  @NonNull
  public final TextView foodHistoryNormalNumberTv;

  @NonNull
  public final TextView foodHistoryTitleTv;

  @NonNull
  public final SwipeMenuListViewForScrollView foodHistoryTodayLv;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument. The
   * constructor itself does no checking and only stores references.
   */
  private ActivityFoodHistoryBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull LinearLayout foodHistoryContentLayout,
      @NonNull TextView foodHistoryExcessNumberTv, @NonNull TextView foodHistoryLessNumberTv,
      @NonNull TextView foodHistoryMaxValueTv, @NonNull TextView foodHistoryMinValueTv,
      @NonNull TextView foodHistoryMoreNumberTv, @NonNull TextView foodHistoryNormalNumberTv,
      @NonNull TextView foodHistoryTitleTv,
      @NonNull SwipeMenuListViewForScrollView foodHistoryTodayLv,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.foodHistoryContentLayout = foodHistoryContentLayout;
    this.foodHistoryExcessNumberTv = foodHistoryExcessNumberTv;
    this.foodHistoryLessNumberTv = foodHistoryLessNumberTv;
    this.foodHistoryMaxValueTv = foodHistoryMaxValueTv;
    this.foodHistoryMinValueTv = foodHistoryMinValueTv;
    this.foodHistoryMoreNumberTv = foodHistoryMoreNumberTv;
    this.foodHistoryNormalNumberTv = foodHistoryNormalNumberTv;
    this.foodHistoryTitleTv = foodHistoryTitleTv;
    this.foodHistoryTodayLv = foodHistoryTodayLv;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is built detached, so the caller must place
   * getRoot() into a hierarchy.
   */
  @NonNull
  public static ActivityFoodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters suited to it.
    // attachToRoot stays false so that the call returns the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_food_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null. Each step assigns it before searching.
    int id;
    // A lookup that finds nothing breaks out of this block to the error path below. Reaching the
    // return means all thirteen views exist. Lookups run in a fixed order, so only the first
    // missing one is reported: if both food_history_title_tv and view_pager are absent, the
    // message names food_history_title_tv.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.food_history_content_layout;
      LinearLayout foodHistoryContentLayout = rootView.findViewById(id);
      if (foodHistoryContentLayout == null) {
        break missingId;
      }

      id = R.id.food_history_excess_number_tv;
      TextView foodHistoryExcessNumberTv = rootView.findViewById(id);
      if (foodHistoryExcessNumberTv == null) {
        break missingId;
      }

      id = R.id.food_history_less_number_tv;
      TextView foodHistoryLessNumberTv = rootView.findViewById(id);
      if (foodHistoryLessNumberTv == null) {
        break missingId;
      }

      id = R.id.food_history_max_value_tv;
      TextView foodHistoryMaxValueTv = rootView.findViewById(id);
      if (foodHistoryMaxValueTv == null) {
        break missingId;
      }

      id = R.id.food_history_min_value_tv;
      TextView foodHistoryMinValueTv = rootView.findViewById(id);
      if (foodHistoryMinValueTv == null) {
        break missingId;
      }

      id = R.id.food_history_more_number_tv;
      TextView foodHistoryMoreNumberTv = rootView.findViewById(id);
      if (foodHistoryMoreNumberTv == null) {
        break missingId;
      }

      id = R.id.food_history_normal_number_tv;
      TextView foodHistoryNormalNumberTv = rootView.findViewById(id);
      if (foodHistoryNormalNumberTv == null) {
        break missingId;
      }

      id = R.id.food_history_title_tv;
      TextView foodHistoryTitleTv = rootView.findViewById(id);
      if (foodHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.food_history_today_lv;
      SwipeMenuListViewForScrollView foodHistoryTodayLv = rootView.findViewById(id);
      if (foodHistoryTodayLv == null) {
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

      // The cast assumes the bound view is a LinearLayout. Any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ActivityFoodHistoryBinding((LinearLayout) rootView, actionbar,
          foodHistoryContentLayout, foodHistoryExcessNumberTv, foodHistoryLessNumberTv,
          foodHistoryMaxValueTv, foodHistoryMinValueTv, foodHistoryMoreNumberTv,
          foodHistoryNormalNumberTv, foodHistoryTitleTv, foodHistoryTodayLv, pagerIndicator, rv,
          viewPager);
    }
    // getResourceName turns the numeric ID back into its full resource name. This lets the
    // exception message name the layout element that is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
