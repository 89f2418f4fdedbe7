/*
 * Holds the two text actions of the call-phone popup, cancel and the phone entry, under a
 * LinearLayout root. inflate builds the layout and delegates to bind, which requires both views
 * and throws otherwise.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class PopupDefaultCallPhoneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  @NonNull
  public final TextView popupCollPhoneTv;

  private PopupDefaultCallPhoneViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCancelTv, @NonNull TextView popupCollPhoneTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupCollPhoneTv = popupCollPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultCallPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultCallPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_default_call_phone_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultCallPhoneViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // popup_cancel_tv is also used by other popup layouts, but the lookup searches only this
      // root's tree, so it finds this popup's view.
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_coll_phone_tv;
      TextView popupCollPhoneTv = rootView.findViewById(id);
      if (popupCollPhoneTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new PopupDefaultCallPhoneViewBinding((LinearLayout) rootView, popupCancelTv,
          popupCollPhoneTv);
    }
    // Example: if popup_coll_phone_tv is missing, the second check breaks out with id still set to
    // it, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
