/*
 * Binds the debug setting layout: a RadioGroup and two RadioButtons under a LinearLayout root.
 * Both inflate overloads build the tree and hand it to bind. bind requires all three ids and
 * throws, naming the first one missing, before any instance is created.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class ActivityDebugSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioGroup rgNet;

  /**
   * Only stores the references; it does not check that the two buttons sit inside the group.
   */
  private ActivityDebugSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbDebug, @NonNull RadioButton rbRelease, @NonNull RadioGroup rgNet) {
    this.rootView = rootView;
    this.rbDebug = rbDebug;
    this.rbRelease = rbRelease;
    this.rgNet = rgNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only if attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Searches rb_debug, then rb_release, then rg_net, so a layout missing both a button and the
    // group reports the button.
    missingId: {
      id = R.id.rb_debug;
      RadioButton rbDebug = rootView.findViewById(id);
      if (rbDebug == null) {
        break missingId;
      }

      id = R.id.rb_release;
      RadioButton rbRelease = rootView.findViewById(id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rg_net;
      RadioGroup rgNet = rootView.findViewById(id);
      if (rgNet == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityDebugSettingBinding((LinearLayout) rootView, rbDebug, rbRelease, rgNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
