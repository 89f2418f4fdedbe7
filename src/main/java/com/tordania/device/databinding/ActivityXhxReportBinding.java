/*
 * Binds the activity_xhx_report layout: inflate creates the hierarchy, and bind looks up the
 * actionbar, content_layout, ring_monitor_overview_tv, ring_sleep_report_tv, ring_speed_report_tv
 * and xhx_report_tab_layout views by ID. It then stores them with the LinearLayout root in a new
 * immutable instance. Because the constructor is private, an instance exists only once all six
 * views have been found, so every public field is non-null.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityXhxReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView ringMonitorOverviewTv;

  @NonNull
  public final TextView ringSleepReportTv;

  @NonNull
  public final TextView ringSpeedReportTv;

  @NonNull
  public final LinearLayout xhxReportTabLayout;

  private ActivityXhxReportBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull FrameLayout contentLayout, @NonNull TextView ringMonitorOverviewTv,
      @NonNull TextView ringSleepReportTv, @NonNull TextView ringSpeedReportTv,
      @NonNull LinearLayout xhxReportTabLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.contentLayout = contentLayout;
    this.ringMonitorOverviewTv = ringMonitorOverviewTv;
    this.ringSleepReportTv = ringSleepReportTv;
    this.ringSpeedReportTv = ringSpeedReportTv;
    this.xhxReportTabLayout = xhxReportTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXhxReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhxReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below only when attachToParent is true,
    // so passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_xhx_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhxReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each stores its ID in id before searching; on the first null
    // the break skips the return. For example, if actionbar, content_layout and
    // ring_monitor_overview_tv are present but ring_sleep_report_tv is not, id stays
    // R.id.ring_sleep_report_tv and the last two views are never searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ring_monitor_overview_tv;
      TextView ringMonitorOverviewTv = rootView.findViewById(id);
      if (ringMonitorOverviewTv == null) {
        break missingId;
      }

      id = R.id.ring_sleep_report_tv;
      TextView ringSleepReportTv = rootView.findViewById(id);
      if (ringSleepReportTv == null) {
        break missingId;
      }

      id = R.id.ring_speed_report_tv;
      TextView ringSpeedReportTv = rootView.findViewById(id);
      if (ringSpeedReportTv == null) {
        break missingId;
      }

      id = R.id.xhx_report_tab_layout;
      LinearLayout xhxReportTabLayout = rootView.findViewById(id);
      if (xhxReportTabLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when all six views exist.
      return new ActivityXhxReportBinding((LinearLayout) rootView, actionbar, contentLayout,
          ringMonitorOverviewTv, ringSleepReportTv, ringSpeedReportTv, xhxReportTabLayout);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
