/*
 * Binds the activity_device_add layout, a LinearLayout root holding an Actionbar, a ListView and a
 * GridView, and exposes each as a final field. The inflate overloads inflate the layout and hand
 * its root to bind. bind looks the three ids up in a fixed order and constructs the binding only
 * when all are found; otherwise it throws with the name of the first missing id.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final ListView deviceCategoryLv;

  @NonNull
  public final GridView deviceGv;

  private ActivityDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull ListView deviceCategoryLv, @NonNull GridView deviceGv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceCategoryLv = deviceCategoryLv;
    this.deviceGv = deviceGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually means that when bind
    // throws, the root has already been added to parent if attachToParent was true.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A labeled block works like a jump: each failed lookup breaks out past the return, and id
    // still holds the identifier that failed, which the throw below reports.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_category_lv;
      // The cast runs before the null check, so a view with this id that is not a ListView raises
      // ClassCastException instead of the missing-view error.
      ListView deviceCategoryLv = (ListView) rootView.findViewById(id);
      if (deviceCategoryLv == null) {
        break missingId;
      }

      id = R.id.device_gv;
      GridView deviceGv = (GridView) rootView.findViewById(id);
      if (deviceGv == null) {
        break missingId;
      }

      // The three arguments must stay in constructor order; they differ in type here, so a mix-up
      // would not compile.
      return new ActivityDeviceAddBinding((LinearLayout) rootView, actionbar, deviceCategoryLv,
          deviceGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
