/*
 * Binds fragment_water_history_day to a holder with a RelativeLayout root and one CupProgressView.
 * inflate creates the view tree and calls bind, which looks up cup_progress_view and either
 * returns the holder or throws naming that id.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.CupProgressView;
import com.tordania.health.R;

public final class FragmentWaterHistoryDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CupProgressView cupProgressView;

  private FragmentWaterHistoryDayBinding(@NonNull RelativeLayout rootView,
      @NonNull CupProgressView cupProgressView) {
    this.rootView = rootView;
    this.cupProgressView = cupProgressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. It is added to parent
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_water_history_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterHistoryDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single required view, the only failure this block can report is cup_progress_view.
    missingId: {
      id = R.id.cup_progress_view;
      CupProgressView cupProgressView = (CupProgressView) rootView.findViewById(id);
      if (cupProgressView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot, or the cast throws
      // ClassCastException.
      return new FragmentWaterHistoryDayBinding((RelativeLayout) rootView, cupProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
