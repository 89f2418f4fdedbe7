/*
 * Binds the fragment_device_search_dd layout, which holds a TextView and a DKWavesView under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves both children in
 * order and returns a holder with fixed fields, or throws a NullPointerException naming the first
 * id it cannot find.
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

public final class FragmentDeviceSearchDdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceOtherBindTv;

  @NonNull
  public final DKWavesView wavesView;

  private FragmentDeviceSearchDdBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDeviceSearchDdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSearchDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It gets the view through addView
    // solely when attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.fragment_device_search_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSearchDdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The same two ids appear in fragment_device_search_lx. findViewById searches only below the
      // given root, so binding one layout never picks up a view from the other.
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

      // The cast to LinearLayout happens after both lookups, so a root of another type throws
      // ClassCastException.
      return new FragmentDeviceSearchDdBinding((LinearLayout) rootView, deviceOtherBindTv, wavesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree with the text but no waves view reaches here with id set to waves_view,
    // and the message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
