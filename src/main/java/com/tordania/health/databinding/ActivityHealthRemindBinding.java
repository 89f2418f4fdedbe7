/*
 * Binds the activity_health_remind layout, exposing an Actionbar, a MaterialCalendarView, two
 * RoundedImageView instances and a RecyclerView under a LinearLayout root. inflate creates the
 * tree and passes its root to bind. bind resolves the five views in a fixed order and hands them
 * to the private constructor only when all are present. Otherwise it throws a NullPointerException
 * built from the resource name of the first ID that came back null.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

public final class ActivityHealthRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RoundedImageView eveningImage;

  @NonNull
  public final RoundedImageView morningImage;

  @NonNull
  public final RecyclerView remindRv;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already been
   * null-checked there.
   */
  private ActivityHealthRemindBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MaterialCalendarView calendarView, @NonNull RoundedImageView eveningImage,
      @NonNull RoundedImageView morningImage, @NonNull RecyclerView remindRv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.calendarView = calendarView;
    this.eveningImage = eveningImage;
    this.morningImage = morningImage;
    this.remindRv = remindRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, which is the
    // view bind expects. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRemindBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. For example, with both evening_image and
    // remind_rv absent, the exception names evening_image, because it is checked first and the
    // break skips the rest.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.evening_image;
      RoundedImageView eveningImage = rootView.findViewById(id);
      if (eveningImage == null) {
        break missingId;
      }

      id = R.id.morning_image;
      RoundedImageView morningImage = rootView.findViewById(id);
      if (morningImage == null) {
        break missingId;
      }

      id = R.id.remind_rv;
      RecyclerView remindRv = rootView.findViewById(id);
      if (remindRv == null) {
        break missingId;
      }

      // The cast succeeds only if the root passed to bind is a LinearLayout. Binding any other
      // view type throws ClassCastException after the lookups.
      return new ActivityHealthRemindBinding((LinearLayout) rootView, actionbar, calendarView,
          eveningImage, morningImage, remindRv);
    }
    // id still holds the failing lookup's ID here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
