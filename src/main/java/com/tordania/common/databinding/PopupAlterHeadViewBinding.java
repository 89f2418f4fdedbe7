/*
 * Binds the four text options of the alter-head popup layout to typed fields under a LinearLayout
 * root. inflate builds the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. An instance exists only once every option view has been found.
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

public final class PopupAlterHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupHeadCancelTv;

  @NonNull
  public final TextView popupHeadOpenAlbumTv;

  @NonNull
  public final TextView popupHeadSaveImageTv;

  @NonNull
  public final TextView popupHeadTakePhotoTv;

  private PopupAlterHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupHeadCancelTv, @NonNull TextView popupHeadOpenAlbumTv,
      @NonNull TextView popupHeadSaveImageTv, @NonNull TextView popupHeadTakePhotoTv) {
    this.rootView = rootView;
    this.popupHeadCancelTv = popupHeadCancelTv;
    this.popupHeadOpenAlbumTv = popupHeadOpenAlbumTv;
    this.popupHeadSaveImageTv = popupHeadSaveImageTv;
    this.popupHeadTakePhotoTv = popupHeadTakePhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlterHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored and the caller must place the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlterHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_alter_head_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlterHeadViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // order is reported.
      id = R.id.popup_head_cancel_tv;
      TextView popupHeadCancelTv = rootView.findViewById(id);
      if (popupHeadCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_head_open_album_tv;
      TextView popupHeadOpenAlbumTv = rootView.findViewById(id);
      if (popupHeadOpenAlbumTv == null) {
        break missingId;
      }

      id = R.id.popup_head_save_image_tv;
      TextView popupHeadSaveImageTv = rootView.findViewById(id);
      if (popupHeadSaveImageTv == null) {
        break missingId;
      }

      id = R.id.popup_head_take_photo_tv;
      TextView popupHeadTakePhotoTv = rootView.findViewById(id);
      if (popupHeadTakePhotoTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupAlterHeadViewBinding((LinearLayout) rootView, popupHeadCancelTv,
          popupHeadOpenAlbumTv, popupHeadSaveImageTv, popupHeadTakePhotoTv);
    }
    // Example: a layout lacking popup_head_save_image_tv fails at the third check, so id still
    // holds that view's ID and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
