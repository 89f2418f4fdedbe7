/*
 * Binds the fragment_device_inpit_code layout, whose only required child is an InputCode6View
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind either returns a
 * holder with a fixed field or throws a NullPointerException naming the input view's id when it is
 * absent.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.InputCode6View;
import com.tordania.device.R;

public final class FragmentDeviceInpitCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCode6View deviceInputCodeView;

  private FragmentDeviceInpitCodeBinding(@NonNull LinearLayout rootView,
      @NonNull InputCode6View deviceInputCodeView) {
    this.rootView = rootView;
    this.deviceInputCodeView = deviceInputCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInpitCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInpitCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. addView then attaches the view
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_inpit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInpitCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This is the only lookup, so the single failure case always reports device_input_code_view.
      id = R.id.device_input_code_view;
      InputCode6View deviceInputCodeView = rootView.findViewById(id);
      if (deviceInputCodeView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup. A root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentDeviceInpitCodeBinding((LinearLayout) rootView, deviceInputCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
