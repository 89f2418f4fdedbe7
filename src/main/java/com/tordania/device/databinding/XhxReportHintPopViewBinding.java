/*
 * Wraps a layout with a DkShadowLayout root that holds three TextViews: a title, a hint text and a
 * close label. Inflating always goes through bind. bind looks up each child by id, then either
 * returns a binding holding all three or throws with the first id it could not find.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DkShadowLayout;
import com.tordania.device.R;

public final class XhxReportHintPopViewBinding implements ViewBinding {
  @NonNull
  private final DkShadowLayout rootView;

  @NonNull
  public final TextView xhxReportHintCloseTv;

  @NonNull
  public final TextView xhxReportHintTv;

  @NonNull
  public final TextView xhxReportTitleTv;

  private XhxReportHintPopViewBinding(@NonNull DkShadowLayout rootView,
      @NonNull TextView xhxReportHintCloseTv, @NonNull TextView xhxReportHintTv,
      @NonNull TextView xhxReportTitleTv) {
    this.rootView = rootView;
    this.xhxReportHintCloseTv = xhxReportHintCloseTv;
    this.xhxReportHintTv = xhxReportHintTv;
    this.xhxReportTitleTv = xhxReportTitleTv;
  }

  @Override
  @NonNull
  public DkShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportHintPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportHintPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xhx_report_hint_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportHintPopViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Lookups run close, then hint, then title. If both the hint and title views were absent,
      // only xhx_report_hint_tv would be named.
      id = R.id.xhx_report_hint_close_tv;
      TextView xhxReportHintCloseTv = rootView.findViewById(id);
      if (xhxReportHintCloseTv == null) {
        break missingId;
      }

      id = R.id.xhx_report_hint_tv;
      TextView xhxReportHintTv = rootView.findViewById(id);
      if (xhxReportHintTv == null) {
        break missingId;
      }

      id = R.id.xhx_report_title_tv;
      TextView xhxReportTitleTv = rootView.findViewById(id);
      if (xhxReportTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a DkShadowLayout; any other root type throws
      // ClassCastException here.
      return new XhxReportHintPopViewBinding((DkShadowLayout) rootView, xhxReportHintCloseTv,
          xhxReportHintTv, xhxReportTitleTv);
    }
    // getResourceName returns the full package:id/name form, so the exception text identifies the
    // exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
