/*
 * Holds direct references to the three TextViews of one indicator row inside a LinearLayout root.
 * Callers can then set a name, state and value without repeated lookups. The one-argument inflate
 * calls the three-argument one with no parent, and that one calls bind. bind can also be called on
 * a view that other code inflated.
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

public final class XhxReportIndicator1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xhxReportIndicatorNameTvItem;

  @NonNull
  public final TextView xhxReportIndicatorStateTvItem;

  @NonNull
  public final TextView xhxReportIndicatorValueTvItem;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found in the tree.
   */
  private XhxReportIndicator1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xhxReportIndicatorNameTvItem,
      @NonNull TextView xhxReportIndicatorStateTvItem,
      @NonNull TextView xhxReportIndicatorValueTvItem) {
    this.rootView = rootView;
    this.xhxReportIndicatorNameTvItem = xhxReportIndicatorNameTvItem;
    this.xhxReportIndicatorStateTvItem = xhxReportIndicatorStateTvItem;
    this.xhxReportIndicatorValueTvItem = xhxReportIndicatorValueTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportIndicator1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportIndicator1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout params come from it, even though attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.xhx_report_indicator_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportIndicator1ItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.xhx_report_indicator_name_tv_item;
      // findViewById searches the root and its descendants and casts the match to the declared
      // type. A view with this id but a different class therefore throws ClassCastException
      // instead of reaching the null check.
      TextView xhxReportIndicatorNameTvItem = rootView.findViewById(id);
      if (xhxReportIndicatorNameTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_indicator_state_tv_item;
      TextView xhxReportIndicatorStateTvItem = rootView.findViewById(id);
      if (xhxReportIndicatorStateTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_indicator_value_tv_item;
      TextView xhxReportIndicatorValueTvItem = rootView.findViewById(id);
      if (xhxReportIndicatorValueTvItem == null) {
        break missingId;
      }

      return new XhxReportIndicator1ItemBinding((LinearLayout) rootView,
          xhxReportIndicatorNameTvItem, xhxReportIndicatorStateTvItem, xhxReportIndicatorValueTvItem
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
