/*
 * Binds the views of the fragment_xhx_mo_report_year layout to typed final fields, so callers can
 * read and update 41 child views, one of them a chart, without doing their own lookups. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up each required ID
 * in a fixed order and passes the results to the private constructor; it can also be called on a
 * view that was inflated elsewhere. The root must be a LinearLayout and every ID must resolve, or
 * bind throws. Fields are assigned once, so re-inflating the layout needs a new binding.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.tordania.device.R;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance, and every
 * instance holds non-null views.
 */
public final class FragmentXhxMoReportYearBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed LinearLayout because bind casts the root it receives
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An MPAndroidChart CombinedChart, which can overlay several chart types on one set of axes. It
   * comes from R.id.chart_view, the first ID bind checks.
   */
  @NonNull
  public final CombinedChart chartView;

  /**
   * Bound from R.id.hint_tv_1, the second lookup in bind.
   */
  @NonNull
  public final TextView hintTv1;

  /**
   * Fields are declared in the alphabetical order of their IDs, so this begins the seven
   * xhx_mo_average_bo views: a hint image, then state and value texts for max, for min and for the
   * group itself.
   */
  @NonNull
  public final ImageView xhxMoAverageBoHintImage;

  @NonNull
  public final TextView xhxMoAverageBoMaxStateTv;

  @NonNull
  public final TextView xhxMoAverageBoMaxValueTv;

  @NonNull
  public final TextView xhxMoAverageBoMinStateTv;

  @NonNull
  public final TextView xhxMoAverageBoMinValueTv;

  @NonNull
  public final TextView xhxMoAverageBoStateTv;

  @NonNull
  public final TextView xhxMoAverageBoValueTv;

  /**
   * This heart hint image is declared apart from its value text xhxMoAverageHeartValueTv because
   * the slow and speed groups sort between them.
   */
  @NonNull
  public final ImageView xhxMoAverageHeartHintImage;

  /**
   * Opens the five xhx_mo_average_heart_slow views: hint image, max state, max value, state and
   * value. The speed group below has the same five-view shape.
   */
  @NonNull
  public final ImageView xhxMoAverageHeartSlowHintImage;

  @NonNull
  public final TextView xhxMoAverageHeartSlowMaxStateTv;

  @NonNull
  public final TextView xhxMoAverageHeartSlowMaxValueTv;

  @NonNull
  public final TextView xhxMoAverageHeartSlowStateTv;

  @NonNull
  public final TextView xhxMoAverageHeartSlowValueTv;

  /**
   * The speed group is looked up right after the slow group and in the same order: hint image, max
   * state, max value, state and value.
   */
  @NonNull
  public final ImageView xhxMoAverageHeartSpeedHintImage;

  @NonNull
  public final TextView xhxMoAverageHeartSpeedMaxStateTv;

  @NonNull
  public final TextView xhxMoAverageHeartSpeedMaxValueTv;

  @NonNull
  public final TextView xhxMoAverageHeartSpeedStateTv;

  @NonNull
  public final TextView xhxMoAverageHeartSpeedValueTv;

  @NonNull
  public final TextView xhxMoAverageHeartValueTv;

  /**
   * The max and min heart views come as state and value pairs, state first, matching the IDs
   * xhx_mo_average_max_heart_* and xhx_mo_average_min_heart_*.
   */
  @NonNull
  public final TextView xhxMoAverageMaxHeartStateTv;

  @NonNull
  public final TextView xhxMoAverageMaxHeartValueTv;

  @NonNull
  public final TextView xhxMoAverageMinHeartStateTv;

  @NonNull
  public final TextView xhxMoAverageMinHeartValueTv;

  /**
   * Bound from R.id.xhx_mo_awake_time_tv. It sorts apart from the other sleep-time texts, which
   * appear near the end.
   */
  @NonNull
  public final TextView xhxMoAwakeTimeTv;

  /**
   * The xhx_mo_bv_ri and xhx_mo_bv_si groups each have three views: a hint image, a state text and
   * a value text, looked up in that order.
   */
  @NonNull
  public final ImageView xhxMoBvRiHintImage;

  @NonNull
  public final TextView xhxMoBvRiStateTv;

  @NonNull
  public final TextView xhxMoBvRiValueTv;

  @NonNull
  public final ImageView xhxMoBvSiHintImage;

  @NonNull
  public final TextView xhxMoBvSiStateTv;

  @NonNull
  public final TextView xhxMoBvSiValueTv;

  /**
   * Both calendar containers are typed LinearLayout, so a view of any other class under either ID
   * fails bind with a ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final LinearLayout xhxMoCalendarLeftLayout;

  @NonNull
  public final LinearLayout xhxMoCalendarRightLayout;

  /**
   * The current bo and heart value texts have no matching state or hint views in this binding.
   */
  @NonNull
  public final TextView xhxMoCurrentBoValueTv;

  @NonNull
  public final TextView xhxMoCurrentHeartValueTv;

  @NonNull
  public final TextView xhxMoDateTv;

  /**
   * Deep, light and total sleep-time texts use three separate IDs, and bind requires all three
   * regardless of which ones callers update.
   */
  @NonNull
  public final TextView xhxMoDeepSleepTimeTv;

  @NonNull
  public final TextView xhxMoLightSleepTimeTv;

  @NonNull
  public final TextView xhxMoSleepTotalTimeTv;

  /**
   * Bound from R.id.xhx_mo_year_day_count_tv, the 41st and last lookup, so an error naming this ID
   * means every earlier view was found.
   */
  @NonNull
  public final TextView xhxMoYearDayCountTv;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null. Many arguments
   * share the TextView type, so swapping two of them in the call still compiles but binds the
   * wrong view; the argument order must match the parameter list exactly.
   */
  private FragmentXhxMoReportYearBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart chartView, @NonNull TextView hintTv1,
      @NonNull ImageView xhxMoAverageBoHintImage, @NonNull TextView xhxMoAverageBoMaxStateTv,
      @NonNull TextView xhxMoAverageBoMaxValueTv, @NonNull TextView xhxMoAverageBoMinStateTv,
      @NonNull TextView xhxMoAverageBoMinValueTv, @NonNull TextView xhxMoAverageBoStateTv,
      @NonNull TextView xhxMoAverageBoValueTv, @NonNull ImageView xhxMoAverageHeartHintImage,
      @NonNull ImageView xhxMoAverageHeartSlowHintImage,
      @NonNull TextView xhxMoAverageHeartSlowMaxStateTv,
      @NonNull TextView xhxMoAverageHeartSlowMaxValueTv,
      @NonNull TextView xhxMoAverageHeartSlowStateTv,
      @NonNull TextView xhxMoAverageHeartSlowValueTv,
      @NonNull ImageView xhxMoAverageHeartSpeedHintImage,
      @NonNull TextView xhxMoAverageHeartSpeedMaxStateTv,
      @NonNull TextView xhxMoAverageHeartSpeedMaxValueTv,
      @NonNull TextView xhxMoAverageHeartSpeedStateTv,
      @NonNull TextView xhxMoAverageHeartSpeedValueTv, @NonNull TextView xhxMoAverageHeartValueTv,
      @NonNull TextView xhxMoAverageMaxHeartStateTv, @NonNull TextView xhxMoAverageMaxHeartValueTv,
      @NonNull TextView xhxMoAverageMinHeartStateTv, @NonNull TextView xhxMoAverageMinHeartValueTv,
      @NonNull TextView xhxMoAwakeTimeTv, @NonNull ImageView xhxMoBvRiHintImage,
      @NonNull TextView xhxMoBvRiStateTv, @NonNull TextView xhxMoBvRiValueTv,
      @NonNull ImageView xhxMoBvSiHintImage, @NonNull TextView xhxMoBvSiStateTv,
      @NonNull TextView xhxMoBvSiValueTv, @NonNull LinearLayout xhxMoCalendarLeftLayout,
      @NonNull LinearLayout xhxMoCalendarRightLayout, @NonNull TextView xhxMoCurrentBoValueTv,
      @NonNull TextView xhxMoCurrentHeartValueTv, @NonNull TextView xhxMoDateTv,
      @NonNull TextView xhxMoDeepSleepTimeTv, @NonNull TextView xhxMoLightSleepTimeTv,
      @NonNull TextView xhxMoSleepTotalTimeTv, @NonNull TextView xhxMoYearDayCountTv) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.hintTv1 = hintTv1;
    this.xhxMoAverageBoHintImage = xhxMoAverageBoHintImage;
    this.xhxMoAverageBoMaxStateTv = xhxMoAverageBoMaxStateTv;
    this.xhxMoAverageBoMaxValueTv = xhxMoAverageBoMaxValueTv;
    this.xhxMoAverageBoMinStateTv = xhxMoAverageBoMinStateTv;
    this.xhxMoAverageBoMinValueTv = xhxMoAverageBoMinValueTv;
    this.xhxMoAverageBoStateTv = xhxMoAverageBoStateTv;
    this.xhxMoAverageBoValueTv = xhxMoAverageBoValueTv;
    this.xhxMoAverageHeartHintImage = xhxMoAverageHeartHintImage;
    this.xhxMoAverageHeartSlowHintImage = xhxMoAverageHeartSlowHintImage;
    this.xhxMoAverageHeartSlowMaxStateTv = xhxMoAverageHeartSlowMaxStateTv;
    this.xhxMoAverageHeartSlowMaxValueTv = xhxMoAverageHeartSlowMaxValueTv;
    this.xhxMoAverageHeartSlowStateTv = xhxMoAverageHeartSlowStateTv;
    this.xhxMoAverageHeartSlowValueTv = xhxMoAverageHeartSlowValueTv;
    this.xhxMoAverageHeartSpeedHintImage = xhxMoAverageHeartSpeedHintImage;
    this.xhxMoAverageHeartSpeedMaxStateTv = xhxMoAverageHeartSpeedMaxStateTv;
    this.xhxMoAverageHeartSpeedMaxValueTv = xhxMoAverageHeartSpeedMaxValueTv;
    this.xhxMoAverageHeartSpeedStateTv = xhxMoAverageHeartSpeedStateTv;
    this.xhxMoAverageHeartSpeedValueTv = xhxMoAverageHeartSpeedValueTv;
    this.xhxMoAverageHeartValueTv = xhxMoAverageHeartValueTv;
    this.xhxMoAverageMaxHeartStateTv = xhxMoAverageMaxHeartStateTv;
    this.xhxMoAverageMaxHeartValueTv = xhxMoAverageMaxHeartValueTv;
    this.xhxMoAverageMinHeartStateTv = xhxMoAverageMinHeartStateTv;
    this.xhxMoAverageMinHeartValueTv = xhxMoAverageMinHeartValueTv;
    this.xhxMoAwakeTimeTv = xhxMoAwakeTimeTv;
    this.xhxMoBvRiHintImage = xhxMoBvRiHintImage;
    this.xhxMoBvRiStateTv = xhxMoBvRiStateTv;
    this.xhxMoBvRiValueTv = xhxMoBvRiValueTv;
    this.xhxMoBvSiHintImage = xhxMoBvSiHintImage;
    this.xhxMoBvSiStateTv = xhxMoBvSiStateTv;
    this.xhxMoBvSiValueTv = xhxMoBvSiValueTv;
    this.xhxMoCalendarLeftLayout = xhxMoCalendarLeftLayout;
    this.xhxMoCalendarRightLayout = xhxMoCalendarRightLayout;
    this.xhxMoCurrentBoValueTv = xhxMoCurrentBoValueTv;
    this.xhxMoCurrentHeartValueTv = xhxMoCurrentHeartValueTv;
    this.xhxMoDateTv = xhxMoDateTv;
    this.xhxMoDeepSleepTimeTv = xhxMoDeepSleepTimeTv;
    this.xhxMoLightSleepTimeTv = xhxMoLightSleepTimeTv;
    this.xhxMoSleepTotalTimeTv = xhxMoSleepTotalTimeTv;
    this.xhxMoYearDayCountTv = xhxMoYearDayCountTv;
  }

  /**
   * Returns the same LinearLayout that bind received. Through inflate, this is the layout's own
   * root view, attached to parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the layout_
   * attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentXhxMoReportYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxMoReportYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate LayoutParams from the root's
    // layout_ attributes while the inflated root is still returned. Passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_xhx_mo_report_year, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent, or the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate. findViewById searches the root
   * and all of its descendants for each ID.
   */
  @NonNull
  public static FragmentXhxMoReportYearBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the error message below reads.
    int id;
    // Labeled block: every null lookup breaks out to the throw, and only reaching the return at
    // its end means all 41 views exist. When several IDs are missing, only the first in this
    // sequence is reported; a layout lacking both hint_tv_1 and xhx_mo_date_tv fails naming
    // hint_tv_1.
    missingId: {
      id = R.id.chart_view;
      // findViewById is generic, so its result is cast to CombinedChart here. A different view
      // class under chart_view throws ClassCastException instead of breaking out.
      CombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.hint_tv_1;
      TextView hintTv1 = rootView.findViewById(id);
      if (hintTv1 == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_hint_image;
      ImageView xhxMoAverageBoHintImage = rootView.findViewById(id);
      if (xhxMoAverageBoHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_max_state_tv;
      TextView xhxMoAverageBoMaxStateTv = rootView.findViewById(id);
      if (xhxMoAverageBoMaxStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_max_value_tv;
      TextView xhxMoAverageBoMaxValueTv = rootView.findViewById(id);
      if (xhxMoAverageBoMaxValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_min_state_tv;
      TextView xhxMoAverageBoMinStateTv = rootView.findViewById(id);
      if (xhxMoAverageBoMinStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_min_value_tv;
      TextView xhxMoAverageBoMinValueTv = rootView.findViewById(id);
      if (xhxMoAverageBoMinValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_state_tv;
      TextView xhxMoAverageBoStateTv = rootView.findViewById(id);
      if (xhxMoAverageBoStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_bo_value_tv;
      TextView xhxMoAverageBoValueTv = rootView.findViewById(id);
      if (xhxMoAverageBoValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_hint_image;
      ImageView xhxMoAverageHeartHintImage = rootView.findViewById(id);
      if (xhxMoAverageHeartHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_slow_hint_image;
      ImageView xhxMoAverageHeartSlowHintImage = rootView.findViewById(id);
      if (xhxMoAverageHeartSlowHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_slow_max_state_tv;
      TextView xhxMoAverageHeartSlowMaxStateTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSlowMaxStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_slow_max_value_tv;
      TextView xhxMoAverageHeartSlowMaxValueTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSlowMaxValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_slow_state_tv;
      TextView xhxMoAverageHeartSlowStateTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSlowStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_slow_value_tv;
      TextView xhxMoAverageHeartSlowValueTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSlowValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_speed_hint_image;
      ImageView xhxMoAverageHeartSpeedHintImage = rootView.findViewById(id);
      if (xhxMoAverageHeartSpeedHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_speed_max_state_tv;
      TextView xhxMoAverageHeartSpeedMaxStateTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSpeedMaxStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_speed_max_value_tv;
      TextView xhxMoAverageHeartSpeedMaxValueTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSpeedMaxValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_speed_state_tv;
      TextView xhxMoAverageHeartSpeedStateTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSpeedStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_speed_value_tv;
      TextView xhxMoAverageHeartSpeedValueTv = rootView.findViewById(id);
      if (xhxMoAverageHeartSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_heart_value_tv;
      TextView xhxMoAverageHeartValueTv = rootView.findViewById(id);
      if (xhxMoAverageHeartValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_max_heart_state_tv;
      TextView xhxMoAverageMaxHeartStateTv = rootView.findViewById(id);
      if (xhxMoAverageMaxHeartStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_max_heart_value_tv;
      TextView xhxMoAverageMaxHeartValueTv = rootView.findViewById(id);
      if (xhxMoAverageMaxHeartValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_min_heart_state_tv;
      TextView xhxMoAverageMinHeartStateTv = rootView.findViewById(id);
      if (xhxMoAverageMinHeartStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_average_min_heart_value_tv;
      TextView xhxMoAverageMinHeartValueTv = rootView.findViewById(id);
      if (xhxMoAverageMinHeartValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_awake_time_tv;
      TextView xhxMoAwakeTimeTv = rootView.findViewById(id);
      if (xhxMoAwakeTimeTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_ri_hint_image;
      ImageView xhxMoBvRiHintImage = rootView.findViewById(id);
      if (xhxMoBvRiHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_ri_state_tv;
      TextView xhxMoBvRiStateTv = rootView.findViewById(id);
      if (xhxMoBvRiStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_ri_value_tv;
      TextView xhxMoBvRiValueTv = rootView.findViewById(id);
      if (xhxMoBvRiValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_si_hint_image;
      ImageView xhxMoBvSiHintImage = rootView.findViewById(id);
      if (xhxMoBvSiHintImage == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_si_state_tv;
      TextView xhxMoBvSiStateTv = rootView.findViewById(id);
      if (xhxMoBvSiStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_bv_si_value_tv;
      TextView xhxMoBvSiValueTv = rootView.findViewById(id);
      if (xhxMoBvSiValueTv == null) {
        break missingId;
      }

      // Assigning the result to a LinearLayout checks the calendar container's class at bind time,
      // not when a caller first uses the field.
      id = R.id.xhx_mo_calendar_left_layout;
      LinearLayout xhxMoCalendarLeftLayout = rootView.findViewById(id);
      if (xhxMoCalendarLeftLayout == null) {
        break missingId;
      }

      id = R.id.xhx_mo_calendar_right_layout;
      LinearLayout xhxMoCalendarRightLayout = rootView.findViewById(id);
      if (xhxMoCalendarRightLayout == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_bo_value_tv;
      TextView xhxMoCurrentBoValueTv = rootView.findViewById(id);
      if (xhxMoCurrentBoValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_heart_value_tv;
      TextView xhxMoCurrentHeartValueTv = rootView.findViewById(id);
      if (xhxMoCurrentHeartValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_date_tv;
      TextView xhxMoDateTv = rootView.findViewById(id);
      if (xhxMoDateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_deep_sleep_time_tv;
      TextView xhxMoDeepSleepTimeTv = rootView.findViewById(id);
      if (xhxMoDeepSleepTimeTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_light_sleep_time_tv;
      TextView xhxMoLightSleepTimeTv = rootView.findViewById(id);
      if (xhxMoLightSleepTimeTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_sleep_total_time_tv;
      TextView xhxMoSleepTotalTimeTv = rootView.findViewById(id);
      if (xhxMoSleepTotalTimeTv == null) {
        break missingId;
      }

      // Final lookup. If it passes, the block falls through to the return with no break taken.
      id = R.id.xhx_mo_year_day_count_tv;
      TextView xhxMoYearDayCountTv = rootView.findViewById(id);
      if (xhxMoYearDayCountTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of the wrong class therefore
      // still reports a missing ID first, and throws ClassCastException only when all 41 lookups
      // pass.
      return new FragmentXhxMoReportYearBinding((LinearLayout) rootView, chartView, hintTv1,
          xhxMoAverageBoHintImage, xhxMoAverageBoMaxStateTv, xhxMoAverageBoMaxValueTv,
          xhxMoAverageBoMinStateTv, xhxMoAverageBoMinValueTv, xhxMoAverageBoStateTv,
          xhxMoAverageBoValueTv, xhxMoAverageHeartHintImage, xhxMoAverageHeartSlowHintImage,
          xhxMoAverageHeartSlowMaxStateTv, xhxMoAverageHeartSlowMaxValueTv,
          xhxMoAverageHeartSlowStateTv, xhxMoAverageHeartSlowValueTv,
          xhxMoAverageHeartSpeedHintImage, xhxMoAverageHeartSpeedMaxStateTv,
          xhxMoAverageHeartSpeedMaxValueTv, xhxMoAverageHeartSpeedStateTv,
          xhxMoAverageHeartSpeedValueTv, xhxMoAverageHeartValueTv, xhxMoAverageMaxHeartStateTv,
          xhxMoAverageMaxHeartValueTv, xhxMoAverageMinHeartStateTv, xhxMoAverageMinHeartValueTv,
          xhxMoAwakeTimeTv, xhxMoBvRiHintImage, xhxMoBvRiStateTv, xhxMoBvRiValueTv,
          xhxMoBvSiHintImage, xhxMoBvSiStateTv, xhxMoBvSiValueTv, xhxMoCalendarLeftLayout,
          xhxMoCalendarRightLayout, xhxMoCurrentBoValueTv, xhxMoCurrentHeartValueTv, xhxMoDateTv,
          xhxMoDeepSleepTimeTv, xhxMoLightSleepTimeTv, xhxMoSleepTotalTimeTv, xhxMoYearDayCountTv);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its full name in
    // package:type/entry form, for example ending in id/chart_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so it propagates out of bind and out of either
    // inflate overload to the caller unless it is caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
