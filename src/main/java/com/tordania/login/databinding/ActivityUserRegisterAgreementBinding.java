/*
 * Binds the two views of the activity_user_register_agreement layout, a custom Actionbar and a
 * WebView, under a LinearLayout root. The agreement activity calls the single-argument inflate,
 * which ends in bind. bind either returns a holder with both views present or throws naming the
 * first missing one. getRoot returns the root for the activity to display.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.login.R;

public final class ActivityUserRegisterAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the common module's Actionbar widget, which the agreement activity registers itself
   * with as listener.
   */
  @NonNull
  public final Actionbar actionbar;

  /**
   * The WebView the agreement activity configures and loads its asset page into.
   */
  @NonNull
  public final WebView webview;

  private ActivityUserRegisterAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // The path the agreement activity uses: no parent, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the explicit addView below handles that when
    // requested.
    View root = inflater.inflate(R.layout.activity_user_register_agreement, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterAgreementBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Breaking out of the block skips the constructor and jumps to the throw, with id naming the
    // failed lookup. The actionbar is checked before the webview, so it is reported first if both
    // are missing.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws after both lookups succeed.
      return new ActivityUserRegisterAgreementBinding((LinearLayout) rootView, actionbar, webview);
    }
    // Converts the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
