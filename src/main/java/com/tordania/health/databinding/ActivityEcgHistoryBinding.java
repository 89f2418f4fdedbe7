/*
 * Wraps the ECG history layout. Under a LinearLayout root it holds an action bar, a
 * MaterialCalendarView, an included empty-state layout wrapped in BaseEmpityLayoutBinding, a
 * RecyclerView and a spacer view. The inflate overloads inflate activity_ecg_history and pass its
 * root to bind. Bind resolves the five children in order and throws an exception naming the first
 * one not found.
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
import com.tordania.common.databinding.BaseEmpityLayoutBinding;
import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

public final class ActivityEcgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * This holds the nested binding built from the included view with id empty, not the view itself;
   * its root and children are reached through this object.
   */
  @NonNull
  public final BaseEmpityLayoutBinding empty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * It is held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSpace;

  private ActivityEcgHistoryBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MaterialCalendarView calendarView, @NonNull BaseEmpityLayoutBinding empty,
      @NonNull RecyclerView recyclerView, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.calendarView = calendarView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.activity_ecg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // For example, if the calendar view is found but the included empty layout is not, id holds
    // R.id.empty at the break. The recycler and spacer lookups are then skipped and the exception
    // names empty.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MaterialCalendarView calendarView = (MaterialCalendarView) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind is called only after the include's root is known to be non-null, and
      // before the recycler view is searched.
      BaseEmpityLayoutBinding binding_empty = BaseEmpityLayoutBinding.bind(empty);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout.
      return new ActivityEcgHistoryBinding((LinearLayout) rootView, actionbar, calendarView,
          binding_empty, recyclerView, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
