/*
 * Binds the record_history_top_bar layout: a LinearLayout header holding a month name text and
 * next and previous image buttons. inflate inflates the layout and passes its root to bind. bind
 * casts the root first, then looks up month_name, next and previous in that order, throwing a
 * NullPointerException that names the first ID not found. The root is exposed twice, through
 * getRoot and as header.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class RecordHistoryTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot. bind takes it from the root view itself
   * rather than from a lookup, so there is no header ID that can go missing.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton previous;

  private RecordHistoryTopBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView monthName, @NonNull ImageButton next, @NonNull ImageButton previous) {
    this.rootView = rootView;
    this.header = header;
    this.monthName = monthName;
    this.next = next;
    this.previous = previous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordHistoryTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordHistoryTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_history_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHistoryTopBarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class throws ClassCastException even
    // when all three children exist.
    LinearLayout header = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.month_name;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      return new RecordHistoryTopBarBinding((LinearLayout) rootView, header, monthName, next,
          previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
