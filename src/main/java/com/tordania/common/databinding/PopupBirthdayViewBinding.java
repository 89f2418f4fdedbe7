/*
 * Wraps the birthday popup layout: a title, cancel and ok texts, and three WheelPicker columns for
 * year, month and day, all under a LinearLayout root. inflate builds the tree and binds it in one
 * step, while bind wraps a tree that already exists. bind finds all six children or throws, so
 * every field of a returned instance is set.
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

public final class PopupBirthdayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupBirthdayCancelTv;

  /**
   * The three picker IDs must be declared as the project's WheelPicker class; a different view
   * type under them makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final WheelPicker popupBirthdayDayPicker;

  @NonNull
  public final WheelPicker popupBirthdayMonthPicker;

  @NonNull
  public final TextView popupBirthdayOkTv;

  @NonNull
  public final TextView popupBirthdayTitleTv;

  @NonNull
  public final WheelPicker popupBirthdayYearPicker;

  private PopupBirthdayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupBirthdayCancelTv, @NonNull WheelPicker popupBirthdayDayPicker,
      @NonNull WheelPicker popupBirthdayMonthPicker, @NonNull TextView popupBirthdayOkTv,
      @NonNull TextView popupBirthdayTitleTv, @NonNull WheelPicker popupBirthdayYearPicker) {
    this.rootView = rootView;
    this.popupBirthdayCancelTv = popupBirthdayCancelTv;
    this.popupBirthdayDayPicker = popupBirthdayDayPicker;
    this.popupBirthdayMonthPicker = popupBirthdayMonthPicker;
    this.popupBirthdayOkTv = popupBirthdayOkTv;
    this.popupBirthdayTitleTv = popupBirthdayTitleTv;
    this.popupBirthdayYearPicker = popupBirthdayYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBirthdayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the popup root detached, with its layout_* attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBirthdayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the popup root, not the parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.popup_birthday_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBirthdayViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Checks run cancel, day, month, ok, title, then year, and only the first missing view in
      // that order is reported.
      id = R.id.popup_birthday_cancel_tv;
      TextView popupBirthdayCancelTv = rootView.findViewById(id);
      if (popupBirthdayCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_birthday_day_picker;
      WheelPicker popupBirthdayDayPicker = rootView.findViewById(id);
      if (popupBirthdayDayPicker == null) {
        break missingId;
      }

      id = R.id.popup_birthday_month_picker;
      WheelPicker popupBirthdayMonthPicker = rootView.findViewById(id);
      if (popupBirthdayMonthPicker == null) {
        break missingId;
      }

      id = R.id.popup_birthday_ok_tv;
      TextView popupBirthdayOkTv = rootView.findViewById(id);
      if (popupBirthdayOkTv == null) {
        break missingId;
      }

      id = R.id.popup_birthday_title_tv;
      TextView popupBirthdayTitleTv = rootView.findViewById(id);
      if (popupBirthdayTitleTv == null) {
        break missingId;
      }

      id = R.id.popup_birthday_year_picker;
      WheelPicker popupBirthdayYearPicker = rootView.findViewById(id);
      if (popupBirthdayYearPicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupBirthdayViewBinding((LinearLayout) rootView, popupBirthdayCancelTv,
          popupBirthdayDayPicker, popupBirthdayMonthPicker, popupBirthdayOkTv, popupBirthdayTitleTv,
          popupBirthdayYearPicker);
    }
    // Example: a tree holding every view but the year picker passes five checks, and the sixth
    // sets id to popup_birthday_year_picker, finds null and reaches this line with that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
