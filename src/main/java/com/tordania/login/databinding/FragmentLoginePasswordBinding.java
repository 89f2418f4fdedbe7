/*
 * Binds the password-login layout's views to typed fields so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads, which pass the
 * new view to bind, or hand an already inflated view to bind directly. bind looks up the four
 * required child views in turn and stops at the first absent one, throwing with its resource name.
 * The root itself must be a LinearLayout.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.ClearEditText;
import com.tordania.common.widget.DkShadowLayout;
import com.tordania.login.R;

public final class FragmentLoginePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DkShadowLayout loginContentLayout;

  @NonNull
  public final ImageView loginLookPasswordImage;

  @NonNull
  public final ClearEditText loginPasswordEdit;

  @NonNull
  public final ClearEditText loginPhoneEdit;

  private FragmentLoginePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull DkShadowLayout loginContentLayout, @NonNull ImageView loginLookPasswordImage,
      @NonNull ClearEditText loginPasswordEdit, @NonNull ClearEditText loginPhoneEdit) {
    this.rootView = rootView;
    this.loginContentLayout = loginContentLayout;
    this.loginLookPasswordImage = loginLookPasswordImage;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPhoneEdit = loginPhoneEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own XML layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and attachment is done by hand below, so parent only supplies
    // layout params here. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_logine_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginePasswordBinding bind(@NonNull View rootView) {
    // id always holds the last resource looked up, so the code after the labeled block can name
    // exactly which view was missing.
    int id;
    missingId: {
      id = R.id.login_content_layout;
      DkShadowLayout loginContentLayout = rootView.findViewById(id);
      if (loginContentLayout == null) {
        break missingId;
      }

      id = R.id.login_look_password_image;
      ImageView loginLookPasswordImage = rootView.findViewById(id);
      if (loginLookPasswordImage == null) {
        break missingId;
      }

      id = R.id.login_password_edit;
      ClearEditText loginPasswordEdit = rootView.findViewById(id);
      if (loginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.login_phone_edit;
      ClearEditText loginPhoneEdit = rootView.findViewById(id);
      if (loginPhoneEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // four children were found.
      return new FragmentLoginePasswordBinding((LinearLayout) rootView, loginContentLayout,
          loginLookPasswordImage, loginPasswordEdit, loginPhoneEdit);
    }
    // Reached only through a break. For example, if login_password_edit is absent, id still holds
    // R.id.login_password_edit, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
