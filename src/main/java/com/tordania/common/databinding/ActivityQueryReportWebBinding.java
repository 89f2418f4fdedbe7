/*
 * Gives typed access to the activity_query_report_web layout: an Actionbar and a WebView inside a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, which
 * finds both IDs before calling the private constructor. If either is missing it throws, naming
 * that ID, so an instance always holds both views.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityQueryReportWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final WebView web;

  /**
   * Reached only from bind, after both lookups returned a view.
   */
  private ActivityQueryReportWebBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull WebView web) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryReportWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryReportWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the attach flag is applied below by addView, while the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_query_report_web, parent, false);
    // When attaching, parent must be non-null; addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryReportWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // If the Actionbar is missing, control breaks with id = R.id.actionbar and the WebView is
    // never searched; if only the WebView is missing, id = R.id.web.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException.
      return new ActivityQueryReportWebBinding((LinearLayout) rootView, actionbar, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
