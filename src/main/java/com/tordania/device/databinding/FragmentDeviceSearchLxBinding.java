/*
 * Binds the fragment_device_search_lx layout, which holds a TextView and a DKWavesView under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves both children in
 * order and returns a holder with fixed fields, or throws a NullPointerException naming the first
 * id that was not found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKWavesView;
import com.tordania.device.R;

public final class FragmentDeviceSearchLxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceOtherBindTv;

  @NonNull
  public final DKWavesView wavesView;

  private FragmentDeviceSearchLxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceOtherBindTv, @NonNull DKWavesView wavesView) {
    this.rootView = rootView;
    this.deviceOtherBindTv = deviceOtherBindTv;
    this.wavesView = wavesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSearchLxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSearchLxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params. The view is attached through addView
    // solely when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_search_lx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSearchLxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // These ids are shared with fragment_device_search_dd. The lookup is limited to this root's
      // tree, so each binding resolves its own views.
      id = R.id.device_other_bind_tv;
      TextView deviceOtherBindTv = rootView.findViewById(id);
      if (deviceOtherBindTv == null) {
        break missingId;
      }

      id = R.id.waves_view;
      DKWavesView wavesView = rootView.findViewById(id);
      if (wavesView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups. A root of another type passes the null
      // checks and then throws ClassCastException.
      return new FragmentDeviceSearchLxBinding((LinearLayout) rootView, deviceOtherBindTv,
          wavesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When both children are missing, the text view is checked first, so device_other_bind_tv is
    // the name reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
