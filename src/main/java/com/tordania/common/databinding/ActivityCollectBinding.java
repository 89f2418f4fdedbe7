/*
 * Binds the collect layout, whose LinearLayout root holds an Actionbar and an XSwipeListView. Both
 * inflate overloads build the tree and pass it to bind. bind looks up both children and throws,
 * naming the missing id, if either one is absent.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.xlistview.XSwipeListView;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final XSwipeListView collectLv;

  private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull XSwipeListView collectLv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.collectLv = collectLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; in
   * that case parent must be non-null.
   */
  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up actionbar before collect_lv, so when both are absent the message names actionbar and
   * collect_lv is never searched.
   */
  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.collect_lv;
      XSwipeListView collectLv = rootView.findViewById(id);
      if (collectLv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even though both
      // children were found.
      return new ActivityCollectBinding((LinearLayout) rootView, actionbar, collectLv);
    }
    // id still holds the id that failed, because each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
