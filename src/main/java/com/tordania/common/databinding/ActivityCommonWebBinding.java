/*
 * Binds the common web layout: an Actionbar, a LinearLayout named for it, a WebView, and a shadow
 * view that gets a binding of its own. Inflation always ends in bind, which looks up the children
 * in order. bind hands the shadow view to ActionbarBottomShadowViewBinding.bind and stores the
 * resulting nested binding. It throws, naming the first missing id, if any top-level lookup fails.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final LinearLayout actionbarLayout;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the shadow view's parts
   * through that binding's fields.
   */
  @NonNull
  public final ActionbarBottomShadowViewBinding shadowLayout;

  @NonNull
  public final WebView web;

  private ActivityCommonWebBinding(@NonNull RelativeLayout rootView, @NonNull Actionbar actionbar,
      @NonNull LinearLayout actionbarLayout,
      @NonNull ActionbarBottomShadowViewBinding shadowLayout, @NonNull WebView web) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarLayout = actionbarLayout;
    this.shadowLayout = shadowLayout;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then calls addView only when attachToParent is true; a true flag with a
   * null parent therefore cannot work.
   */
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_layout;
      LinearLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      // The shadow view is first found by id in this tree; only a non-null view reaches the nested
      // bind, and that bind runs before web is looked up.
      id = R.id.shadow_layout;
      View shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }
      ActionbarBottomShadowViewBinding binding_shadowLayout = ActionbarBottomShadowViewBinding.bind(shadowLayout);

      // id is assigned again after the nested bind, so a missing web view is reported as web, not
      // as the shadow view.
      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCommonWebBinding((RelativeLayout) rootView, actionbar, actionbarLayout,
          binding_shadowLayout, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
