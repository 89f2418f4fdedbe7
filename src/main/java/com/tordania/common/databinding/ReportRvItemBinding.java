/*
 * Holds typed references to the views in the report_rv_item layout: two text views, an inner
 * layout and two line views. Callers can use them without doing their own lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each child by ID and builds
 * the holder, and it can also be called on a tree inflated elsewhere. The root must be a
 * LinearLayout and every listed child must be present, or bind throws before any holder exists.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class ReportRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportDateTvItem;

  @NonNull
  public final TextView reportHospitalTvItem;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  private ReportRvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView reportDateTvItem,
      @NonNull TextView reportHospitalTvItem, @NonNull LinearLayout reportLayout,
      @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.reportDateTvItem = reportDateTvItem;
    this.reportHospitalTvItem = reportHospitalTvItem;
    this.reportLayout = reportLayout;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params. Attaching separately keeps the
    // returned view the layout's own root, because inflating with attachToRoot true would return
    // the parent and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.report_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportRvItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first null, so id holds only that view's
    // ID. If report_date_tv_item and view_top_line are both absent, the message names only
    // report_date_tv_item.
    missingId: {
      id = R.id.report_date_tv_item;
      TextView reportDateTvItem = rootView.findViewById(id);
      if (reportDateTvItem == null) {
        break missingId;
      }

      id = R.id.report_hospital_tv_item;
      TextView reportHospitalTvItem = rootView.findViewById(id);
      if (reportHospitalTvItem == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = rootView.findViewById(id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ReportRvItemBinding((LinearLayout) rootView, reportDateTvItem,
          reportHospitalTvItem, reportLayout, viewBottomLine, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
