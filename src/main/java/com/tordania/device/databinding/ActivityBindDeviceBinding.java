/*
 * Wraps the inflated activity_bind_device layout and keeps direct references to its button and
 * RecyclerView, so callers need no repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the two child views and throws if either is absent;
 * otherwise it builds the binding. bind can also be called directly on a view tree inflated
 * elsewhere.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceBtn;

  @NonNull
  public final RecyclerView bindRv;

  /**
   * Private, so instances come only from bind, which has already null-checked both views before
   * calling this.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button addDeviceBtn,
      @NonNull RecyclerView bindRv) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.bindRv = bindRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters and the view
    // is added by hand below. A null parent with attachToParent true throws at that addView.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.add_device_btn;
      Button addDeviceBtn = (Button) rootView.findViewById(id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.bind_rv;
      RecyclerView bindRv = (RecyclerView) rootView.findViewById(id);
      if (bindRv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, addDeviceBtn, bindRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
