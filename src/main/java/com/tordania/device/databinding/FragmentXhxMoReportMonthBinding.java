/*
 * Holds typed references to the views that the fragment_xhx_mo_report_month layout contains: a
 * LinearLayout root with one CombinedChart, many TextViews and ImageViews, and two nested
 * LinearLayouts. Control runs from either inflate overload, which inflates the layout and hands
 * the root to bind. bind looks up each ID in a fixed order and, only when all are found, passes
 * them to the private constructor, which stores them in final fields. A missing view stops binding
 * with a NullPointerException that names the first absent ID, so the layout file and this class
 * must change together.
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
 * Instances cannot change after construction: every view field is final and only bind creates
 * them, so a binding always refers to views inside the tree it was built from.
 */
public final class FragmentXhxMoReportMonthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind casts
   * the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * MPAndroidChart chart that can draw several data types, such as bars and lines, in one plot;
   * this class only finds it, and filling it with data is left to the caller.
   */
  @NonNull
  public final CombinedChart chartView;

  @NonNull
  public final TextView hintTv1;

  /**
   * Fields with the xhxMoAverageBo prefix form one group: a hint image, a state and value TextView
   * pair, and matching Max and Min state/value pairs; each value field has its own state field
   * beside it, which callers must set separately.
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
   * xhxMoAverageHeartHintImage heads a group that, unlike the Bo group, has a value field but no
   * average state field, and whose Max and Min pairs use the MaxHeart and MinHeart word order
   * instead.
   */
  @NonNull
  public final ImageView xhxMoAverageHeartHintImage;

  /**
   * The Slow and Speed groups each pair a hint image with a state/value pair and a Max state/value
   * pair, with no Min pair.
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

  @NonNull
  public final TextView xhxMoAverageMaxHeartStateTv;

  @NonNull
  public final TextView xhxMoAverageMaxHeartValueTv;

  @NonNull
  public final TextView xhxMoAverageMinHeartStateTv;

  @NonNull
  public final TextView xhxMoAverageMinHeartValueTv;

  @NonNull
  public final TextView xhxMoAwakeTimeTv;

  /**
   * The BvRi and BvSi groups are the smallest: a hint image, a state TextView and a value TextView
   * each.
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
   * Both calendar fields are typed LinearLayout rather than View, so callers get LinearLayout
   * methods without a cast.
   */
  @NonNull
  public final LinearLayout xhxMoCalendarLeftLayout;

  @NonNull
  public final LinearLayout xhxMoCalendarRightLayout;

  /**
   * The Current value fields have no state partner, unlike the Average fields.
   */
  @NonNull
  public final TextView xhxMoCurrentBoValueTv;

  @NonNull
  public final TextView xhxMoCurrentHeartValueTv;

  @NonNull
  public final TextView xhxMoDateTv;

  /**
   * The sleep-time fields and xhxMoAwakeTimeTv are plain TextViews with no hint image or state
   * view attached.
   */
  @NonNull
  public final TextView xhxMoDeepSleepTimeTv;

  @NonNull
  public final TextView xhxMoLightSleepTimeTv;

  @NonNull
  public final TextView xhxMoMonthDayCountTv;

  @NonNull
  public final TextView xhxMoSleepTotalTimeTv;

  /**
   * Private, so bind is the only caller; it assumes every argument is non-null and already found
   * in the tree, and it checks nothing itself.
   */
  private FragmentXhxMoReportMonthBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView xhxMoAverageMaxHeartStateTv,
      @NonNull TextView xhxMoAverageMaxHeartValueTv,
      @NonNull TextView xhxMoAverageMinHeartStateTv,
      @NonNull TextView xhxMoAverageMinHeartValueTv, @NonNull TextView xhxMoAwakeTimeTv,
      @NonNull ImageView xhxMoBvRiHintImage, @NonNull TextView xhxMoBvRiStateTv,
      @NonNull TextView xhxMoBvRiValueTv, @NonNull ImageView xhxMoBvSiHintImage,
      @NonNull TextView xhxMoBvSiStateTv, @NonNull TextView xhxMoBvSiValueTv,
      @NonNull LinearLayout xhxMoCalendarLeftLayout,
      @NonNull LinearLayout xhxMoCalendarRightLayout,
      @NonNull TextView xhxMoCurrentBoValueTv, @NonNull TextView xhxMoCurrentHeartValueTv,
      @NonNull TextView xhxMoDateTv, @NonNull TextView xhxMoDeepSleepTimeTv,
      @NonNull TextView xhxMoLightSleepTimeTv, @NonNull TextView xhxMoMonthDayCountTv,
      @NonNull TextView xhxMoSleepTotalTimeTv) {
    // Each argument is stored as given, so the fields point at the same view objects that live in
    // rootView's tree.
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
    this.xhxMoMonthDayCountTv = xhxMoMonthDayCountTv;
    this.xhxMoSleepTotalTimeTv = xhxMoSleepTotalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received on every call.
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so layout_width and
   * layout_height on the top element take effect only once something adds the root to a parent.
   */
  @NonNull
  public static FragmentXhxMoReportMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxMoReportMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it; attachToRoot stays
    // false so inflate returns the inflated root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_xhx_mo_report_month, parent, false);
    // Attaching happens here instead, after the LayoutParams are set; a true flag needs a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentXhxMoReportMonthBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Labeled block used as a single exit: any null lookup breaks to the error code after it,
    // while success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // findViewById checks rootView and then its descendants depth-first and returns the first
      // match, so if the layout reused an ID, the first view found in that walk is the one bound.
      id = R.id.chart_view;
      // findViewById is generic, so assigning its result to a typed local casts it; a view of the
      // wrong class with this ID throws ClassCastException here instead of reaching the
      // missing-view error.
      CombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // The order of these checks decides which ID the error names: if both hint_tv_1 and a later
      // ID are absent, only hint_tv_1 is reported, so fixing one may reveal the next.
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

      // The calendar layouts are cast like the TextViews, so an element of another ViewGroup class
      // with this ID throws ClassCastException, not the missing-view error.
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

      id = R.id.xhx_mo_month_day_count_tv;
      TextView xhxMoMonthDayCountTv = rootView.findViewById(id);
      if (xhxMoMonthDayCountTv == null) {
        break missingId;
      }

      // Last lookup; passing this check means all the IDs were found.
      id = R.id.xhx_mo_sleep_total_time_tv;
      TextView xhxMoSleepTotalTimeTv = rootView.findViewById(id);
      if (xhxMoSleepTotalTimeTv == null) {
        break missingId;
      }

      // Arguments are positional and many share the type TextView, so swapping two still compiles
      // but wires fields to the wrong views; keep this list in the constructor's parameter order.
      // The LinearLayout cast throws ClassCastException if the root is another type.
      return new FragmentXhxMoReportMonthBinding((LinearLayout) rootView, chartView, hintTv1,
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
          xhxMoDeepSleepTimeTv, xhxMoLightSleepTimeTv, xhxMoMonthDayCountTv, xhxMoSleepTotalTimeTv);
    }
    // Reached only through a break; id still holds the failing ID, and getResourceName turns it
    // into a readable package:type/entry name, for example one ending in id/xhx_mo_date_tv when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // message is the fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
