/*
 * Binds the fragment_device_find_single layout: a LoadProgressBar, a button, an image and two
 * TextViews under a RelativeLayout root. inflate builds the tree and delegates to bind. bind looks
 * up the five children in a fixed order and either returns a holder whose fields never change or
 * throws a NullPointerException for the first id it cannot find. Since a lookup is scoped to the
 * given root, ids shared with other layouts do not clash.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.LoadProgressBar;
import com.tordania.device.R;

public final class FragmentDeviceFindSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadProgressBar bindFindBindingProgressbar;

  @NonNull
  public final Button deviceFindSingleBindBtn;

  @NonNull
  public final ImageView deviceFindSingleImage;

  @NonNull
  public final TextView deviceFindSingleNameTv;

  @NonNull
  public final TextView deviceFindSingleStateTv;

  private FragmentDeviceFindSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadProgressBar bindFindBindingProgressbar,
      @NonNull Button deviceFindSingleBindBtn, @NonNull ImageView deviceFindSingleImage,
      @NonNull TextView deviceFindSingleNameTv, @NonNull TextView deviceFindSingleStateTv) {
    this.rootView = rootView;
    this.bindFindBindingProgressbar = bindFindBindingProgressbar;
    this.deviceFindSingleBindBtn = deviceFindSingleBindBtn;
    this.deviceFindSingleImage = deviceFindSingleImage;
    this.deviceFindSingleNameTv = deviceFindSingleNameTv;
    this.deviceFindSingleStateTv = deviceFindSingleStateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFindSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFindSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation. It receives the view
    // through addView only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_device_find_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFindSingleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The checks run progress bar, button, image, name, state. If a layout lacked both the image
    // and the name text, the error would name device_find_single_image, the earlier of the two,
    // and the name lookup would never run.
    missingId: {
      id = R.id.bind_find_binding_progressbar;
      // The lookup is typed by the declared local, so a view with this id that is not a
      // LoadProgressBar fails with ClassCastException rather than reaching the null check.
      LoadProgressBar bindFindBindingProgressbar = rootView.findViewById(id);
      if (bindFindBindingProgressbar == null) {
        break missingId;
      }

      id = R.id.device_find_single_bind_btn;
      Button deviceFindSingleBindBtn = rootView.findViewById(id);
      if (deviceFindSingleBindBtn == null) {
        break missingId;
      }

      id = R.id.device_find_single_image;
      ImageView deviceFindSingleImage = rootView.findViewById(id);
      if (deviceFindSingleImage == null) {
        break missingId;
      }

      id = R.id.device_find_single_name_tv;
      TextView deviceFindSingleNameTv = rootView.findViewById(id);
      if (deviceFindSingleNameTv == null) {
        break missingId;
      }

      id = R.id.device_find_single_state_tv;
      TextView deviceFindSingleStateTv = rootView.findViewById(id);
      if (deviceFindSingleStateTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed.
      return new FragmentDeviceFindSingleBinding((RelativeLayout) rootView,
          bindFindBindingProgressbar, deviceFindSingleBindBtn, deviceFindSingleImage,
          deviceFindSingleNameTv, deviceFindSingleStateTv);
    }
    // The id still holds the lookup that failed, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
