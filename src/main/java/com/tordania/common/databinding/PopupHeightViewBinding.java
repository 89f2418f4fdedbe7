/*
 * Binds a view inflated from R.layout.popup_height_view to three TextViews and one WheelPicker
 * under a LinearLayout root. The inflate overloads share one path into bind. bind checks the four
 * IDs in a fixed order and stops at the first one with no matching view, so only that one is
 * reported even if several are absent.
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
import com.tordania.common.widget.wheel.WheelPicker;

public final class PopupHeightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupHeightCancelTv;

  @NonNull
  public final TextView popupHeightOkTv;

  @NonNull
  public final WheelPicker popupHeightPicker;

  @NonNull
  public final TextView popupHeightTitleTv;

  private PopupHeightViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupHeightCancelTv, @NonNull TextView popupHeightOkTv,
      @NonNull WheelPicker popupHeightPicker, @NonNull TextView popupHeightTitleTv) {
    this.rootView = rootView;
    this.popupHeightCancelTv = popupHeightCancelTv;
    this.popupHeightOkTv = popupHeightOkTv;
    this.popupHeightPicker = popupHeightPicker;
    this.popupHeightTitleTv = popupHeightTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_height_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeightViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.popup_height_cancel_tv;
      TextView popupHeightCancelTv = rootView.findViewById(id);
      if (popupHeightCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_height_ok_tv;
      TextView popupHeightOkTv = rootView.findViewById(id);
      if (popupHeightOkTv == null) {
        break missingId;
      }

      id = R.id.popup_height_picker;
      // findViewById is generic, so its result is cast to WheelPicker on assignment; a view of
      // another class under this ID throws ClassCastException instead of reaching the missing-view
      // path.
      WheelPicker popupHeightPicker = rootView.findViewById(id);
      if (popupHeightPicker == null) {
        break missingId;
      }

      id = R.id.popup_height_title_tv;
      TextView popupHeightTitleTv = rootView.findViewById(id);
      if (popupHeightTitleTv == null) {
        break missingId;
      }

      return new PopupHeightViewBinding((LinearLayout) rootView, popupHeightCancelTv,
          popupHeightOkTv, popupHeightPicker, popupHeightTitleTv);
    }
    // getResourceName turns the int ID back into its package:type/entry form, e.g.
    // package:id/popup_height_title_tv when the last lookup failed, and this string becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
