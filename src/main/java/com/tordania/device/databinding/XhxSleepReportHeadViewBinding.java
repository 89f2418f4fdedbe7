/*
 * Holds typed references to every view in the xhx_sleep_report_head_view layout: a calendar, date,
 * name, percentage, result and score texts, a rounded head image, a share image and two inner
 * LinearLayouts under a LinearLayout root. Inflate creates the tree and passes it to bind. Bind
 * resolves the ten children in a fixed order and either constructs the binding through the private
 * constructor or throws, naming the first absent id. All fields are final and set once, so one
 * binding describes one inflated tree.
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

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.device.R;

public final class XhxSleepReportHeadViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView sleepDateTv;

  @NonNull
  public final RoundedImageView sleepHeadImage;

  @NonNull
  public final TextView sleepNameTv;

  @NonNull
  public final TextView sleepPerTv;

  @NonNull
  public final LinearLayout sleepReportHeadContentLayout;

  @NonNull
  public final LinearLayout sleepReportHeadEmptyLayout;

  @NonNull
  public final TextView sleepResultTv;

  @NonNull
  public final TextView sleepScoreTv;

  @NonNull
  public final ImageView sleepShareImage;

  private XhxSleepReportHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull TextView sleepDateTv,
      @NonNull RoundedImageView sleepHeadImage, @NonNull TextView sleepNameTv,
      @NonNull TextView sleepPerTv, @NonNull LinearLayout sleepReportHeadContentLayout,
      @NonNull LinearLayout sleepReportHeadEmptyLayout, @NonNull TextView sleepResultTv,
      @NonNull TextView sleepScoreTv, @NonNull ImageView sleepShareImage) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.sleepDateTv = sleepDateTv;
    this.sleepHeadImage = sleepHeadImage;
    this.sleepNameTv = sleepNameTv;
    this.sleepPerTv = sleepPerTv;
    this.sleepReportHeadContentLayout = sleepReportHeadContentLayout;
    this.sleepReportHeadEmptyLayout = sleepReportHeadEmptyLayout;
    this.sleepResultTv = sleepResultTv;
    this.sleepScoreTv = sleepScoreTv;
    this.sleepShareImage = sleepShareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxSleepReportHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxSleepReportHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout parameters;
    // attachment happens on the next lines, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.xhx_sleep_report_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxSleepReportHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; for example, if sleep_name_tv
    // is absent, id holds that resource when the block is left and only that name is reported,
    // even if later views are also missing.
    missingId: {
      id = R.id.calendar_view;
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.sleep_date_tv;
      TextView sleepDateTv = rootView.findViewById(id);
      if (sleepDateTv == null) {
        break missingId;
      }

      id = R.id.sleep_head_image;
      RoundedImageView sleepHeadImage = rootView.findViewById(id);
      if (sleepHeadImage == null) {
        break missingId;
      }

      id = R.id.sleep_name_tv;
      TextView sleepNameTv = rootView.findViewById(id);
      if (sleepNameTv == null) {
        break missingId;
      }

      id = R.id.sleep_per_tv;
      TextView sleepPerTv = rootView.findViewById(id);
      if (sleepPerTv == null) {
        break missingId;
      }

      id = R.id.sleep_report_head_content_layout;
      LinearLayout sleepReportHeadContentLayout = rootView.findViewById(id);
      if (sleepReportHeadContentLayout == null) {
        break missingId;
      }

      id = R.id.sleep_report_head_empty_layout;
      LinearLayout sleepReportHeadEmptyLayout = rootView.findViewById(id);
      if (sleepReportHeadEmptyLayout == null) {
        break missingId;
      }

      id = R.id.sleep_result_tv;
      TextView sleepResultTv = rootView.findViewById(id);
      if (sleepResultTv == null) {
        break missingId;
      }

      id = R.id.sleep_score_tv;
      TextView sleepScoreTv = rootView.findViewById(id);
      if (sleepScoreTv == null) {
        break missingId;
      }

      id = R.id.sleep_share_image;
      ImageView sleepShareImage = rootView.findViewById(id);
      if (sleepShareImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it takes no part in the missing-id checks.
      return new XhxSleepReportHeadViewBinding((LinearLayout) rootView, calendarView, sleepDateTv,
          sleepHeadImage, sleepNameTv, sleepPerTv, sleepReportHeadContentLayout,
          sleepReportHeadEmptyLayout, sleepResultTv, sleepScoreTv, sleepShareImage);
    }
    // Turns the numeric id into its resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
