/*
 * Collects the views of the activity_register layout into final fields: phone, code and password
 * inputs, the send-code text, the look-password image, the agreement checkbox and link, and the
 * register button. inflate creates the view tree, optionally attaches it to a parent, then
 * delegates to bind. bind verifies each required ID in a fixed order and constructs the holder
 * only if all are present; otherwise it throws naming the first missing one. getRoot returns the
 * RelativeLayout root.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.ClearEditText;
import com.tordania.common.widget.DkShadowLayout;
import com.tordania.login.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot as the activity's content
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final RelativeLayout registerBack;

  /**
   * The agreement checkbox; like every field here, it is non-null once bind has returned.
   */
  @NonNull
  public final CheckBox registerBox;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ClearEditText registerCodeEdit;

  @NonNull
  public final DkShadowLayout registerContentLayout;

  @NonNull
  public final ImageView registerLookPasswordImage;

  @NonNull
  public final ClearEditText registerPasswordEdit;

  @NonNull
  public final ClearEditText registerPhoneEdit;

  @NonNull
  public final TextView registerSendCodeTv;

  /**
   * The agreement row is bound as its own RelativeLayout, separate from the
   * registerUserAgreementTv text inside the same layout.
   */
  @NonNull
  public final RelativeLayout registerUserAgreementLayout;

  @NonNull
  public final TextView registerUserAgreementTv;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbar, @NonNull RelativeLayout registerBack,
      @NonNull CheckBox registerBox, @NonNull Button registerBtn,
      @NonNull ClearEditText registerCodeEdit, @NonNull DkShadowLayout registerContentLayout,
      @NonNull ImageView registerLookPasswordImage, @NonNull ClearEditText registerPasswordEdit,
      @NonNull ClearEditText registerPhoneEdit, @NonNull TextView registerSendCodeTv,
      @NonNull RelativeLayout registerUserAgreementLayout,
      @NonNull TextView registerUserAgreementTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.registerBack = registerBack;
    this.registerBox = registerBox;
    this.registerBtn = registerBtn;
    this.registerCodeEdit = registerCodeEdit;
    this.registerContentLayout = registerContentLayout;
    this.registerLookPasswordImage = registerLookPasswordImage;
    this.registerPasswordEdit = registerPasswordEdit;
    this.registerPhoneEdit = registerPhoneEdit;
    this.registerSendCodeTv = registerSendCodeTv;
    this.registerUserAgreementLayout = registerUserAgreementLayout;
    this.registerUserAgreementTv = registerUserAgreementTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent argument only provides matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, and the code below
    // throws using the ID left in id. If register_box and register_code_edit are both missing,
    // only register_box is named, because it is checked first.
    missingId: {
      id = R.id.actionbar;
      RelativeLayout actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.register_back;
      RelativeLayout registerBack = rootView.findViewById(id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.register_box;
      // The assignment's declared type drives findViewById's cast, so a non-CheckBox view with
      // this ID throws ClassCastException rather than counting as missing.
      CheckBox registerBox = rootView.findViewById(id);
      if (registerBox == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_code_edit;
      ClearEditText registerCodeEdit = rootView.findViewById(id);
      if (registerCodeEdit == null) {
        break missingId;
      }

      id = R.id.register_content_layout;
      DkShadowLayout registerContentLayout = rootView.findViewById(id);
      if (registerContentLayout == null) {
        break missingId;
      }

      id = R.id.register_look_password_image;
      ImageView registerLookPasswordImage = rootView.findViewById(id);
      if (registerLookPasswordImage == null) {
        break missingId;
      }

      id = R.id.register_password_edit;
      ClearEditText registerPasswordEdit = rootView.findViewById(id);
      if (registerPasswordEdit == null) {
        break missingId;
      }

      id = R.id.register_phone_edit;
      ClearEditText registerPhoneEdit = rootView.findViewById(id);
      if (registerPhoneEdit == null) {
        break missingId;
      }

      id = R.id.register_send_code_tv;
      TextView registerSendCodeTv = rootView.findViewById(id);
      if (registerSendCodeTv == null) {
        break missingId;
      }

      id = R.id.register_user_agreement_layout;
      RelativeLayout registerUserAgreementLayout = rootView.findViewById(id);
      if (registerUserAgreementLayout == null) {
        break missingId;
      }

      id = R.id.register_user_agreement_tv;
      TextView registerUserAgreementTv = rootView.findViewById(id);
      if (registerUserAgreementTv == null) {
        break missingId;
      }

      // After all twelve child lookups succeed, the root cast is the last check; a
      // non-RelativeLayout root throws ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, actionbar, registerBack,
          registerBox, registerBtn, registerCodeEdit, registerContentLayout,
          registerLookPasswordImage, registerPasswordEdit, registerPhoneEdit, registerSendCodeTv,
          registerUserAgreementLayout, registerUserAgreementTv);
    }
    // id still holds the last ID tried, which is the one that returned null. Its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
