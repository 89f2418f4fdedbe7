/*
 * Binds the fragment_device_find_multiple layout, which has a RecyclerView, a button and a state
 * TextView under a RelativeLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the three children in turn and returns a holder with fixed fields, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class FragmentDeviceFindMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deviceFindMulRv;

  @NonNull
  public final Button deviceFindSingleBindBtn;

  @NonNull
  public final TextView deviceFindSingleStateTv;

  private FragmentDeviceFindMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceFindMulRv, @NonNull Button deviceFindSingleBindBtn,
      @NonNull TextView deviceFindSingleStateTv) {
    this.rootView = rootView;
    this.deviceFindMulRv = deviceFindMulRv;
    this.deviceFindSingleBindBtn = deviceFindSingleBindBtn;
    this.deviceFindSingleStateTv = deviceFindSingleStateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFindMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFindMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView only when asked keeps the
    // parent's layout params on the root. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_find_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFindMultipleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.device_find_mul_rv;
      RecyclerView deviceFindMulRv = rootView.findViewById(id);
      if (deviceFindMulRv == null) {
        break missingId;
      }

      // The button and state text reuse the ids from fragment_device_find_single. findViewById
      // searches only this root and its descendants, so each binding finds the view in its own
      // tree.
      id = R.id.device_find_single_bind_btn;
      Button deviceFindSingleBindBtn = rootView.findViewById(id);
      if (deviceFindSingleBindBtn == null) {
        break missingId;
      }

      id = R.id.device_find_single_state_tv;
      TextView deviceFindSingleStateTv = rootView.findViewById(id);
      if (deviceFindSingleStateTv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last. A root of another type passes all three lookups and
      // then throws ClassCastException.
      return new FragmentDeviceFindMultipleBinding((RelativeLayout) rootView, deviceFindMulRv,
          deviceFindSingleBindBtn, deviceFindSingleStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the RecyclerView fails here with the device_find_mul_rv name,
    // before the button or text are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
