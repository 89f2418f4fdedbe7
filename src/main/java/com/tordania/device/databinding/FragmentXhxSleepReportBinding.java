/*
 * Binds the single ListView in the fragment_xhx_sleep_report layout. inflate inflates the layout
 * and hands its root to bind, which looks up R.id.lv and wraps it, together with the root, in a
 * new binding. A missing list view makes bind throw a NullPointerException naming the ID, and a
 * root that is not a LinearLayout makes the cast fail.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class FragmentXhxSleepReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lv;

  private FragmentXhxSleepReportBinding(@NonNull LinearLayout rootView, @NonNull ListView lv) {
    this.rootView = rootView;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXhxSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxSleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while the returned view stays the
    // layout root that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_xhx_sleep_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXhxSleepReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      return new FragmentXhxSleepReportBinding((LinearLayout) rootView, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
