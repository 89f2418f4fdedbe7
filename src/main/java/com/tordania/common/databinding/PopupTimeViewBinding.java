/*
 * Binds a view inflated from R.layout.popup_time_view to two WheelPickers and three TextViews
 * under a LinearLayout root. Each inflate overload ends in bind. bind resolves the IDs one at a
 * time and returns a binding only when every view is present; otherwise it throws with the name of
 * the first missing ID.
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

public final class PopupTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  @NonNull
  public final WheelPicker popupHourPicker;

  @NonNull
  public final WheelPicker popupMinutePicker;

  @NonNull
  public final TextView popupOkTv;

  @NonNull
  public final TextView popupTitleTv;

  private PopupTimeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView popupCancelTv,
      @NonNull WheelPicker popupHourPicker, @NonNull WheelPicker popupMinutePicker,
      @NonNull TextView popupOkTv, @NonNull TextView popupTitleTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupHourPicker = popupHourPicker;
    this.popupMinutePicker = popupMinutePicker;
    this.popupOkTv = popupOkTv;
    this.popupTitleTv = popupTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated layout itself. Attachment is then done
    // by hand, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimeViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Leaving this block through a break skips the constructor call, and id then holds the failed
    // lookup; e.g. R.id.popup_minute_picker if the hour picker was found but the minute picker was
    // not.
    missingId: {
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_hour_picker;
      // The generic findViewById result is cast to WheelPicker at this assignment, so a different
      // view class under this ID throws ClassCastException rather than being treated as missing.
      WheelPicker popupHourPicker = rootView.findViewById(id);
      if (popupHourPicker == null) {
        break missingId;
      }

      id = R.id.popup_minute_picker;
      WheelPicker popupMinutePicker = rootView.findViewById(id);
      if (popupMinutePicker == null) {
        break missingId;
      }

      id = R.id.popup_ok_tv;
      TextView popupOkTv = rootView.findViewById(id);
      if (popupOkTv == null) {
        break missingId;
      }

      id = R.id.popup_title_tv;
      TextView popupTitleTv = rootView.findViewById(id);
      if (popupTitleTv == null) {
        break missingId;
      }

      return new PopupTimeViewBinding((LinearLayout) rootView, popupCancelTv, popupHourPicker,
          popupMinutePicker, popupOkTv, popupTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
