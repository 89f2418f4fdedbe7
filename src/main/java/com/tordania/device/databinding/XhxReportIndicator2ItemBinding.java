/*
 * Binding for a two-part indicator row: a LinearLayout root with a name TextView and a value
 * TextView. Every path into a binding goes through bind. If either child is missing, bind throws a
 * NullPointerException naming the absent id, so a returned binding never holds null fields.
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

public final class XhxReportIndicator2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xhxReportIndicatorName2TvItem;

  @NonNull
  public final TextView xhxReportIndicatorValue2TvItem;

  private XhxReportIndicator2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xhxReportIndicatorName2TvItem,
      @NonNull TextView xhxReportIndicatorValue2TvItem) {
    this.rootView = rootView;
    this.xhxReportIndicatorName2TvItem = xhxReportIndicatorName2TvItem;
    this.xhxReportIndicatorValue2TvItem = xhxReportIndicatorValue2TvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportIndicator2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportIndicator2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xhx_report_indicator_2_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; addView appends the root as its last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportIndicator2ItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.xhx_report_indicator_name_2_tv_item;
      // The name view is checked first, so a layout missing both children reports
      // xhx_report_indicator_name_2_tv_item.
      TextView xhxReportIndicatorName2TvItem = rootView.findViewById(id);
      if (xhxReportIndicatorName2TvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_indicator_value_2_tv_item;
      TextView xhxReportIndicatorValue2TvItem = rootView.findViewById(id);
      if (xhxReportIndicatorValue2TvItem == null) {
        break missingId;
      }

      // This cast needs the layout file's root element to be a LinearLayout or a subclass of it.
      return new XhxReportIndicator2ItemBinding((LinearLayout) rootView,
          xhxReportIndicatorName2TvItem, xhxReportIndicatorValue2TvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
