/*
 * Binds the activity_forget layout's views to final fields for typed access. inflate builds the
 * layout and, if asked, adds it to a parent, then hands the root to bind. bind checks each
 * required ID in turn: it either returns a fully populated instance or throws naming the first
 * missing view. A caller therefore never holds a binding with a null field.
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

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final RelativeLayout forgetBack;

  @NonNull
  public final Button forgetBtn;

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

  /**
   * Reached only from bind, which guarantees that none of these arguments is null.
   */
  private ActivityForgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbar, @NonNull RelativeLayout forgetBack,
      @NonNull Button forgetBtn, @NonNull ClearEditText forgetCodeEdit,
      @NonNull DkShadowLayout forgetContentLayout, @NonNull ImageView forgetLookPasswordImage,
      @NonNull ClearEditText forgetPasswordEdit, @NonNull ClearEditText forgetPhoneEdit,
      @NonNull TextView forgetSendCodeTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.forgetBack = forgetBack;
    this.forgetBtn = forgetBtn;
    this.forgetCodeEdit = forgetCodeEdit;
    this.forgetContentLayout = forgetContentLayout;
    this.forgetLookPasswordImage = forgetLookPasswordImage;
    this.forgetPasswordEdit = forgetPasswordEdit;
    this.forgetPhoneEdit = forgetPhoneEdit;
    this.forgetSendCodeTv = forgetSendCodeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for screens that set the root as content themselves; it attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only shapes the root's layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field-name order, not layout order. This only decides which ID gets reported
    // when several are absent: if forget_btn and forget_phone_edit are both missing, forget_btn is
    // named.
    missingId: {
      id = R.id.actionbar;
      RelativeLayout actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.forget_back;
      RelativeLayout forgetBack = rootView.findViewById(id);
      if (forgetBack == null) {
        break missingId;
      }

      id = R.id.forget_btn;
      // A view found under this ID but of another class fails the implicit cast with
      // ClassCastException, not with the missing-view error.
      Button forgetBtn = rootView.findViewById(id);
      if (forgetBtn == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root fails here after
      // all lookups succeed.
      return new ActivityForgetBinding((RelativeLayout) rootView, actionbar, forgetBack, forgetBtn,
          forgetCodeEdit, forgetContentLayout, forgetLookPasswordImage, forgetPasswordEdit,
          forgetPhoneEdit, forgetSendCodeTv);
    }
    // id still holds the ID whose lookup returned null when control breaks out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
