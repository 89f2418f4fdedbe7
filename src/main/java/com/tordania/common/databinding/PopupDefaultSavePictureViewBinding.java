/*
 * Holds the save-picture popup's two text actions, cancel and save, under a LinearLayout root.
 * inflate builds the tree and delegates to bind, which requires both views and throws otherwise.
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

public final class PopupDefaultSavePictureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  @NonNull
  public final TextView popupSaveTv;

  private PopupDefaultSavePictureViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCancelTv, @NonNull TextView popupSaveTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupSaveTv = popupSaveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultSavePictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with its layout_* attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultSavePictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_default_save_picture_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultSavePictureViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      // Reached only after the cancel view was found, so a tree missing both views reports
      // popup_cancel_tv.
      id = R.id.popup_save_tv;
      TextView popupSaveTv = rootView.findViewById(id);
      if (popupSaveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupDefaultSavePictureViewBinding((LinearLayout) rootView, popupCancelTv,
          popupSaveTv);
    }
    // Example: a tree holding only the cancel view fails here with id set to popup_save_tv, and
    // the exception message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
