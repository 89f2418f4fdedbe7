/*
 * Binds the photo popup's three text actions, cancel, open photo and take picture, under a
 * LinearLayout root. inflate builds the layout and passes it to bind, while bind alone wraps a
 * tree inflated elsewhere. An instance is built only after all three lookups succeed.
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

public final class PopupDefaultPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  @NonNull
  public final TextView popupOpenPhotoTv;

  @NonNull
  public final TextView popupTakePictureTv;

  private PopupDefaultPhotoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCancelTv, @NonNull TextView popupOpenPhotoTv,
      @NonNull TextView popupTakePictureTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupOpenPhotoTv = popupOpenPhotoTv;
    this.popupTakePictureTv = popupTakePictureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_default_photo_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultPhotoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The lookups run in this order, and id always holds the ID of the view last searched for,
      // so the message below names exactly the one that failed.
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_open_photo_tv;
      TextView popupOpenPhotoTv = rootView.findViewById(id);
      if (popupOpenPhotoTv == null) {
        break missingId;
      }

      id = R.id.popup_take_picture_tv;
      TextView popupTakePictureTv = rootView.findViewById(id);
      if (popupTakePictureTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupDefaultPhotoViewBinding((LinearLayout) rootView, popupCancelTv,
          popupOpenPhotoTv, popupTakePictureTv);
    }
    // Example: if popup_take_picture_tv is absent, the first two checks pass and the third breaks
    // out, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
