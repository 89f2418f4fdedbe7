/*
 * Wraps the fragment_health_report layout, exposing its root LinearLayout, a RecyclerView and a
 * WebView. The inflate overloads build the tree and call bind. bind looks up both children in
 * field order and constructs the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class FragmentHealthReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView healthReportRv;

  @NonNull
  public final WebView web;

  /**
   * Private, so bind is the only route and both views are known to be non-null.
   */
  private FragmentHealthReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView healthReportRv, @NonNull WebView web) {
    this.rootView = rootView;
    this.healthReportRv = healthReportRv;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment happens below, and a null parent
    // with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the failed lookup. If both children are absent, the message
    // names health_report_rv because it is searched first.
    missingId: {
      id = R.id.health_report_rv;
      RecyclerView healthReportRv = rootView.findViewById(id);
      if (healthReportRv == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups, so a different root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentHealthReportBinding((LinearLayout) rootView, healthReportRv, web);
    }
    // Only reached by a break. getResourceName gives a package:type/entry string, for example
    // ending in id/web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
