/*
 * Holds typed references to the views of the activity_cancel_account layout, so callers read
 * fields instead of repeating findViewById. Both inflate overloads end in bind. bind looks up
 * every required view by ID in a fixed order and either builds the holder through the private
 * constructor or throws on the first ID it cannot find. The layout root must be a RelativeLayout,
 * and getRoot returns it for use as the screen's content view.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.ClearEditText;
import com.tordania.common.widget.DkShadowLayout;
import com.tordania.login.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final RelativeLayout forgetBack;

  @NonNull
  public final ClearEditText forgetCodeEdit;

  @NonNull
  public final DkShadowLayout forgetContentLayout;

  @NonNull
  public final ImageView forgetLookPasswordImage;

  @NonNull
  public final ClearEditText forgetPasswordEdit;

  @NonNull
  public final ClearEditText forgetPhoneEdit;

  @NonNull
  public final TextView forgetSendCodeTv;

  @NonNull
  public final Button unregisterBtn;

  /**
   * Private, so instances come only from bind, after every field has been checked for null.
   */
  private ActivityCancelAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbar, @NonNull RelativeLayout forgetBack,
      @NonNull ClearEditText forgetCodeEdit, @NonNull DkShadowLayout forgetContentLayout,
      @NonNull ImageView forgetLookPasswordImage, @NonNull ClearEditText forgetPasswordEdit,
      @NonNull ClearEditText forgetPhoneEdit, @NonNull TextView forgetSendCodeTv,
      @NonNull Button unregisterBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.forgetBack = forgetBack;
    this.forgetCodeEdit = forgetCodeEdit;
    this.forgetContentLayout = forgetContentLayout;
    this.forgetLookPasswordImage = forgetLookPasswordImage;
    this.forgetPasswordEdit = forgetPasswordEdit;
    this.forgetPhoneEdit = forgetPhoneEdit;
    this.forgetSendCodeTv = forgetSendCodeTv;
    this.unregisterBtn = unregisterBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the layout is built detached, and its root layout params come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that adding to the parent happens only through the
    // explicit addView below. Passing parent still lets the inflater build root layout params that
    // fit that container.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block works as an early exit. Any break skips the constructor and falls to the
    // throw, with id still holding the ID that failed. For example, if forget_code_edit is absent,
    // id equals R.id.forget_code_edit when control leaves the block.
    missingId: {
      id = R.id.actionbar;
      // findViewById takes its return type from this assignment, so a view with this ID but
      // another class throws ClassCastException here instead of being reported as missing.
      RelativeLayout actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.forget_back;
      RelativeLayout forgetBack = rootView.findViewById(id);
      if (forgetBack == null) {
        break missingId;
      }

      id = R.id.forget_code_edit;
      ClearEditText forgetCodeEdit = rootView.findViewById(id);
      if (forgetCodeEdit == null) {
        break missingId;
      }

      id = R.id.forget_content_layout;
      DkShadowLayout forgetContentLayout = rootView.findViewById(id);
      if (forgetContentLayout == null) {
        break missingId;
      }

      id = R.id.forget_look_password_image;
      ImageView forgetLookPasswordImage = rootView.findViewById(id);
      if (forgetLookPasswordImage == null) {
        break missingId;
      }

      id = R.id.forget_password_edit;
      ClearEditText forgetPasswordEdit = rootView.findViewById(id);
      if (forgetPasswordEdit == null) {
        break missingId;
      }

      id = R.id.forget_phone_edit;
      ClearEditText forgetPhoneEdit = rootView.findViewById(id);
      if (forgetPhoneEdit == null) {
        break missingId;
      }

      id = R.id.forget_send_code_tv;
      TextView forgetSendCodeTv = rootView.findViewById(id);
      if (forgetSendCodeTv == null) {
        break missingId;
      }

      id = R.id.unregister_btn;
      Button unregisterBtn = rootView.findViewById(id);
      if (unregisterBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityCancelAccountBinding((RelativeLayout) rootView, actionbar, forgetBack,
          forgetCodeEdit, forgetContentLayout, forgetLookPasswordImage, forgetPasswordEdit,
          forgetPhoneEdit, forgetSendCodeTv, unregisterBtn);
    }
    // getResourceName returns the full package:type/entry form, so the message names the view as
    // written in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
