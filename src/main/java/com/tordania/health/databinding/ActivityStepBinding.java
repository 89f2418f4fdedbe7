/*
 * Binds the twenty-one child views of the activity_step layout, among them the actionbar, a pager
 * indicator, a list, a view pager, a HorizontalProgressBar and two groups of text views under day
 * and week-or-month containers. Both inflate overloads funnel into bind. bind finds each child by
 * ID in a fixed order before the private constructor stores them in final fields. All twenty-one
 * IDs are required, and the first one absent stops binding with a NullPointerException that names
 * it. A root that is not a LinearLayout is rejected by a cast.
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
import com.tordania.common.widget.HorizontalProgressBar;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityStepBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child views are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  /**
   * The type comes from the common widget package; bind assigns the view found under step_day_bar
   * to this type, so a different view type under that ID fails with ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar stepDayBar;

  @NonNull
  public final TextView stepDayDistanceRemindTv;

  @NonNull
  public final TextView stepDayDistanceValueTv;

  @NonNull
  public final TextView stepDayExpendRemindTv;

  @NonNull
  public final TextView stepDayExpendValueTv;

  @NonNull
  public final TextView stepDayHint1Tv;

  /**
   * Containers such as this one are children of the root as well; findViewById searches the whole
   * subtree, so their nesting depth does not affect the lookup.
   */
  @NonNull
  public final LinearLayout stepDayLayout;

  @NonNull
  public final LinearLayout stepDayTargetLayout;

  @NonNull
  public final TextView stepDayTargetRemindTv;

  @NonNull
  public final TextView stepDayTargetValueTv;

  @NonNull
  public final TextView stepDayValueTv;

  @NonNull
  public final TextView stepWeekOrMonthAverageRemindTv;

  @NonNull
  public final TextView stepWeekOrMonthAverageValueTv;

  /**
   * bind requires both step_day_layout and step_week_or_month_layout, together with every text
   * view inside them, so a layout that drops either group cannot be bound.
   */
  @NonNull
  public final LinearLayout stepWeekOrMonthLayout;

  @NonNull
  public final TextView stepWeekOrMonthMaxValueTv;

  @NonNull
  public final TextView stepWeekOrMonthStandardTv;

  @NonNull
  public final TextView stepWeekOrMonthTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Twenty-two arguments, most of them TextViews next to each other; their order must match the
   * call in bind, since a swap would compile and silently bind the wrong views.
   */
  private ActivityStepBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull HorizontalProgressBar stepDayBar, @NonNull TextView stepDayDistanceRemindTv,
      @NonNull TextView stepDayDistanceValueTv, @NonNull TextView stepDayExpendRemindTv,
      @NonNull TextView stepDayExpendValueTv, @NonNull TextView stepDayHint1Tv,
      @NonNull LinearLayout stepDayLayout, @NonNull LinearLayout stepDayTargetLayout,
      @NonNull TextView stepDayTargetRemindTv, @NonNull TextView stepDayTargetValueTv,
      @NonNull TextView stepDayValueTv, @NonNull TextView stepWeekOrMonthAverageRemindTv,
      @NonNull TextView stepWeekOrMonthAverageValueTv,
      @NonNull LinearLayout stepWeekOrMonthLayout, @NonNull TextView stepWeekOrMonthMaxValueTv,
      @NonNull TextView stepWeekOrMonthStandardTv, @NonNull TextView stepWeekOrMonthTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.stepDayBar = stepDayBar;
    this.stepDayDistanceRemindTv = stepDayDistanceRemindTv;
    this.stepDayDistanceValueTv = stepDayDistanceValueTv;
    this.stepDayExpendRemindTv = stepDayExpendRemindTv;
    this.stepDayExpendValueTv = stepDayExpendValueTv;
    this.stepDayHint1Tv = stepDayHint1Tv;
    this.stepDayLayout = stepDayLayout;
    this.stepDayTargetLayout = stepDayTargetLayout;
    this.stepDayTargetRemindTv = stepDayTargetRemindTv;
    this.stepDayTargetValueTv = stepDayTargetValueTv;
    this.stepDayValueTv = stepDayValueTv;
    this.stepWeekOrMonthAverageRemindTv = stepWeekOrMonthAverageRemindTv;
    this.stepWeekOrMonthAverageValueTv = stepWeekOrMonthAverageValueTv;
    this.stepWeekOrMonthLayout = stepWeekOrMonthLayout;
    this.stepWeekOrMonthMaxValueTv = stepWeekOrMonthMaxValueTv;
    this.stepWeekOrMonthStandardTv = stepWeekOrMonthStandardTv;
    this.stepWeekOrMonthTv = stepWeekOrMonthTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind cast the root before construction.
    return rootView;
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout params come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only provides layout params, and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_step, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // The labeled break leaves the block without reaching the return, so control goes straight to
    // the exception code with id set to the failed lookup.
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

      id = R.id.step_day_bar;
      HorizontalProgressBar stepDayBar = rootView.findViewById(id);
      if (stepDayBar == null) {
        break missingId;
      }

      id = R.id.step_day_distance_remind_tv;
      TextView stepDayDistanceRemindTv = rootView.findViewById(id);
      if (stepDayDistanceRemindTv == null) {
        break missingId;
      }

      id = R.id.step_day_distance_value_tv;
      TextView stepDayDistanceValueTv = rootView.findViewById(id);
      if (stepDayDistanceValueTv == null) {
        break missingId;
      }

      id = R.id.step_day_expend_remind_tv;
      TextView stepDayExpendRemindTv = rootView.findViewById(id);
      if (stepDayExpendRemindTv == null) {
        break missingId;
      }

      id = R.id.step_day_expend_value_tv;
      TextView stepDayExpendValueTv = rootView.findViewById(id);
      if (stepDayExpendValueTv == null) {
        break missingId;
      }

      // Worked case: if step_day_hint_1_tv is the only missing ID, the eight lookups before it
      // succeed, id stays at R.id.step_day_hint_1_tv, and the twelve lookups after it are skipped.
      id = R.id.step_day_hint_1_tv;
      TextView stepDayHint1Tv = rootView.findViewById(id);
      if (stepDayHint1Tv == null) {
        break missingId;
      }

      id = R.id.step_day_layout;
      LinearLayout stepDayLayout = rootView.findViewById(id);
      if (stepDayLayout == null) {
        break missingId;
      }

      id = R.id.step_day_target_layout;
      LinearLayout stepDayTargetLayout = rootView.findViewById(id);
      if (stepDayTargetLayout == null) {
        break missingId;
      }

      id = R.id.step_day_target_remind_tv;
      TextView stepDayTargetRemindTv = rootView.findViewById(id);
      if (stepDayTargetRemindTv == null) {
        break missingId;
      }

      id = R.id.step_day_target_value_tv;
      TextView stepDayTargetValueTv = rootView.findViewById(id);
      if (stepDayTargetValueTv == null) {
        break missingId;
      }

      id = R.id.step_day_value_tv;
      TextView stepDayValueTv = rootView.findViewById(id);
      if (stepDayValueTv == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_average_remind_tv;
      TextView stepWeekOrMonthAverageRemindTv = rootView.findViewById(id);
      if (stepWeekOrMonthAverageRemindTv == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_average_value_tv;
      TextView stepWeekOrMonthAverageValueTv = rootView.findViewById(id);
      if (stepWeekOrMonthAverageValueTv == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_layout;
      LinearLayout stepWeekOrMonthLayout = rootView.findViewById(id);
      if (stepWeekOrMonthLayout == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_max_value_tv;
      TextView stepWeekOrMonthMaxValueTv = rootView.findViewById(id);
      if (stepWeekOrMonthMaxValueTv == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_standard_tv;
      TextView stepWeekOrMonthStandardTv = rootView.findViewById(id);
      if (stepWeekOrMonthStandardTv == null) {
        break missingId;
      }

      id = R.id.step_week_or_month_tv;
      TextView stepWeekOrMonthTv = rootView.findViewById(id);
      if (stepWeekOrMonthTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root throws
      // ClassCastException even when every child was found.
      return new ActivityStepBinding((LinearLayout) rootView, actionbar, pagerIndicator, rv,
          stepDayBar, stepDayDistanceRemindTv, stepDayDistanceValueTv, stepDayExpendRemindTv,
          stepDayExpendValueTv, stepDayHint1Tv, stepDayLayout, stepDayTargetLayout,
          stepDayTargetRemindTv, stepDayTargetValueTv, stepDayValueTv,
          stepWeekOrMonthAverageRemindTv, stepWeekOrMonthAverageValueTv, stepWeekOrMonthLayout,
          stepWeekOrMonthMaxValueTv, stepWeekOrMonthStandardTv, stepWeekOrMonthTv, viewPager);
    }
    // getResourceName gives the readable package:id/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
