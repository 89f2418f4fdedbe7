/*
 * Binds a layout whose root is itself a single TextView, so there are no child views to look up.
 * Both inflate overloads end in bind, and bind can also wrap a view that other code inflated.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class XhxReportHealthTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView xhxReportHealthTagTvItem;

  private XhxReportHealthTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView xhxReportHealthTagTvItem) {
    this.rootView = rootView;
    this.xhxReportHealthTagTvItem = xhxReportHealthTagTvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportHealthTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportHealthTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from the
    // parent without adding it. When attachToParent is true, the view is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.xhx_report_health_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportHealthTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also the only field, so getRoot and xhxReportHealthTagTvItem return the same
    // object. A root that is not a TextView fails this cast with ClassCastException.
    TextView xhxReportHealthTagTvItem = (TextView) rootView;

    return new XhxReportHealthTagItemBinding((TextView) rootView, xhxReportHealthTagTvItem);
  }
}
