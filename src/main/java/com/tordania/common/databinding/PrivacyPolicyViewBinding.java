/*
 * Binds a view inflated from R.layout.privacy_policy_view to its two Buttons, two TextViews,
 * LoadProgressBar and WebView, under a LinearLayout root. The inflate overloads route into bind,
 * which checks the six IDs in order and builds the binding only when all are found. The first
 * absent ID is reported by name in a NullPointerException.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.LoadProgressBar;

public final class PrivacyPolicyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commonDialogCancelBtn;

  @NonNull
  public final Button commonDialogOkBtn;

  @NonNull
  public final TextView commonDialogTitleTv;

  @NonNull
  public final LoadProgressBar load;

  @NonNull
  public final TextView privacyPolicyContentTv;

  @NonNull
  public final WebView web;

  private PrivacyPolicyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button commonDialogCancelBtn, @NonNull Button commonDialogOkBtn,
      @NonNull TextView commonDialogTitleTv, @NonNull LoadProgressBar load,
      @NonNull TextView privacyPolicyContentTv, @NonNull WebView web) {
    this.rootView = rootView;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogOkBtn = commonDialogOkBtn;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.load = load;
    this.privacyPolicyContentTv = privacyPolicyContentTv;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root for bind. parent only shapes
    // layout params unless attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.privacy_policy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Each break leaves id on the failed lookup. For example, if both buttons are found but
    // common_dialog_title_tv is not, the message ends with package:id/common_dialog_title_tv and
    // the later load and web lookups never run.
    missingId: {
      id = R.id.common_dialog_cancel_btn;
      Button commonDialogCancelBtn = rootView.findViewById(id);
      if (commonDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_ok_btn;
      Button commonDialogOkBtn = rootView.findViewById(id);
      if (commonDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      TextView commonDialogTitleTv = rootView.findViewById(id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.load;
      // Like every lookup here, the result is cast to the declared type on assignment, so a view
      // of another class under R.id.load throws ClassCastException instead of being reported as
      // missing.
      LoadProgressBar load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.privacy_policy_content_tv;
      TextView privacyPolicyContentTv = rootView.findViewById(id);
      if (privacyPolicyContentTv == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PrivacyPolicyViewBinding((LinearLayout) rootView, commonDialogCancelBtn,
          commonDialogOkBtn, commonDialogTitleTv, load, privacyPolicyContentTv, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
