/*
 * Exposes a date TextView and a nested LinearLayout from a layout with a LinearLayout root. The
 * inflate overloads create the root and pass it to bind. bind returns a binding only when both
 * children exist, and otherwise throws naming the missing id.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class XhxReportSpeed2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xhxReportSpeedDate2TvItem;

  /**
   * Separate from rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout xhxReportSpeedLayout2Item;

  private XhxReportSpeed2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xhxReportSpeedDate2TvItem,
      @NonNull LinearLayout xhxReportSpeedLayout2Item) {
    this.rootView = rootView;
    this.xhxReportSpeedDate2TvItem = xhxReportSpeedDate2TvItem;
    this.xhxReportSpeedLayout2Item = xhxReportSpeedLayout2Item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportSpeed2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportSpeed2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the layout root rather than parent, and bind relies on
    // that to search the right tree.
    View root = inflater.inflate(R.layout.xhx_report_speed_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportSpeed2ItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.xhx_report_speed_date_2_tv_item;
      // The date view is checked before the layout, so when both are absent the error names
      // xhx_report_speed_date_2_tv_item.
      TextView xhxReportSpeedDate2TvItem = rootView.findViewById(id);
      if (xhxReportSpeedDate2TvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_speed_layout_2_item;
      LinearLayout xhxReportSpeedLayout2Item = rootView.findViewById(id);
      if (xhxReportSpeedLayout2Item == null) {
        break missingId;
      }

      // Both lookups succeeded; the root itself must be a LinearLayout for this cast to pass.
      return new XhxReportSpeed2ItemBinding((LinearLayout) rootView, xhxReportSpeedDate2TvItem,
          xhxReportSpeedLayout2Item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
