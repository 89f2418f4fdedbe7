/*
 * Binds the verification-code login layout, holding the phone field, the code field and the
 * send-code text, to typed fields. Both inflate overloads inflate the layout detached and then
 * delegate to bind, which also serves views inflated elsewhere. bind resolves each required child
 * by ID in a fixed order and throws on the first one it cannot find, so a returned binding always
 * has every field non-null.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.ClearEditText;
import com.tordania.common.widget.DkShadowLayout;
import com.tordania.login.R;

public final class FragmentLogineVerCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DkShadowLayout loginContentLayout;

  @NonNull
  public final ClearEditText loginPhoneEdit;

  @NonNull
  public final ClearEditText registerCodeEdit;

  @NonNull
  public final TextView registerSendCodeTv;

  private FragmentLogineVerCodeBinding(@NonNull LinearLayout rootView,
      @NonNull DkShadowLayout loginContentLayout, @NonNull ClearEditText loginPhoneEdit,
      @NonNull ClearEditText registerCodeEdit, @NonNull TextView registerSendCodeTv) {
    this.rootView = rootView;
    this.loginContentLayout = loginContentLayout;
    this.loginPhoneEdit = loginPhoneEdit;
    this.registerCodeEdit = registerCodeEdit;
    this.registerSendCodeTv = registerSendCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogineVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout params are resolved and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogineVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true it must not be null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_logine_ver_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogineVerCodeBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved so a failed lookup can report that exact view after
    // leaving the block.
    int id;
    missingId: {
      id = R.id.login_content_layout;
      DkShadowLayout loginContentLayout = rootView.findViewById(id);
      if (loginContentLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_edit;
      ClearEditText loginPhoneEdit = rootView.findViewById(id);
      if (loginPhoneEdit == null) {
        break missingId;
      }

      id = R.id.register_code_edit;
      ClearEditText registerCodeEdit = rootView.findViewById(id);
      if (registerCodeEdit == null) {
        break missingId;
      }

      id = R.id.register_send_code_tv;
      TextView registerSendCodeTv = rootView.findViewById(id);
      if (registerSendCodeTv == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type fails this cast.
      return new FragmentLogineVerCodeBinding((LinearLayout) rootView, loginContentLayout,
          loginPhoneEdit, registerCodeEdit, registerSendCodeTv);
    }
    // Only a break reaches this point. For example, a layout without register_send_code_tv leaves
    // id at that resource, and its name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
