/*
 * Binds the activity_device_dd_dial layout, a LinearLayout root holding an Actionbar and a
 * GridView, and exposes them as final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves actionbar first and then gv, and returns a binding only if both
 * exist. If either is absent, it throws naming the first missing id.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceDdDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final GridView gv;

  /**
   * Private, so a binding always comes from bind with both views already checked for null.
   */
  private ActivityDeviceDdDialBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull GridView gv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.gv = gv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDdDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDdDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout_ attributes against it without
    // attaching; attachment, if requested, happens in the addView call.
    View root = inflater.inflate(R.layout.activity_device_dd_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDdDialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // R.id values are shared across a module's layouts, so if gv is removed from this layout but
      // defined in another, this still compiles and bind throws at run time.
      id = R.id.gv;
      GridView gv = (GridView) rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException
      // here.
      return new ActivityDeviceDdDialBinding((LinearLayout) rootView, actionbar, gv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
