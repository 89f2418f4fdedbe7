/*
 * Binds the gender popup's four text views, cancel, ok and the two choice options, under a
 * LinearLayout root. inflate builds the tree and hands it to bind, and bind can also wrap an
 * existing tree. bind searches for the views in a fixed order and throws at the first missing one,
 * so a returned instance has all four set.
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

public final class PopupDefaultGenderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  @NonNull
  public final TextView popupManTv;

  @NonNull
  public final TextView popupOkTv;

  @NonNull
  public final TextView popupWomenTv;

  private PopupDefaultGenderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCancelTv, @NonNull TextView popupManTv, @NonNull TextView popupOkTv,
      @NonNull TextView popupWomenTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupManTv = popupManTv;
    this.popupOkTv = popupOkTv;
    this.popupWomenTv = popupWomenTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultGenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without its layout_* attributes applied, because no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultGenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_default_gender_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultGenderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The cancel and ok IDs are also used by other popup layouts; because findViewById searches
      // only under rootView, the matches come from this popup's tree.
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_man_tv;
      TextView popupManTv = rootView.findViewById(id);
      if (popupManTv == null) {
        break missingId;
      }

      id = R.id.popup_ok_tv;
      TextView popupOkTv = rootView.findViewById(id);
      if (popupOkTv == null) {
        break missingId;
      }

      id = R.id.popup_women_tv;
      TextView popupWomenTv = rootView.findViewById(id);
      if (popupWomenTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupDefaultGenderViewBinding((LinearLayout) rootView, popupCancelTv, popupManTv,
          popupOkTv, popupWomenTv);
    }
    // Example: if popup_ok_tv is missing, the first two checks pass, the third breaks out with id
    // holding popup_ok_tv, and popup_women_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
