/*
 * Binds the fragment_xhx_speed_report layout, whose LinearLayout root holds one XListView under
 * R.id.speed_rv. inflate inflates the layout and passes its root to bind, which looks up that ID
 * and builds the binding. A missing view throws a NullPointerException naming the ID.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.xlistview.XListView;
import com.tordania.device.R;

public final class FragmentXhxSpeedReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as XListView although its ID is speed_rv. findViewById casts the result to XListView,
   * so the layout must use that class under this ID.
   */
  @NonNull
  public final XListView speedRv;

  private FragmentXhxSpeedReportBinding(@NonNull LinearLayout rootView,
      @NonNull XListView speedRv) {
    this.rootView = rootView;
    this.speedRv = speedRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXhxSpeedReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxSpeedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xhx_speed_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXhxSpeedReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_rv;
      XListView speedRv = rootView.findViewById(id);
      if (speedRv == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing speed_rv is reported before
      // a wrong root class would be.
      return new FragmentXhxSpeedReportBinding((LinearLayout) rootView, speedRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
