/*
 * Gives typed access to the checkbox, inner LinearLayout and name TextView of the
 * device_setting_screen_item layout. The one-argument inflate delegates to the three-argument one.
 * Any tree, whether inflated here or supplied by a caller, goes through bind, which looks up three
 * ids in a fixed order. The first id that findViewById cannot resolve under the root ends binding
 * with a NullPointerException carrying its resource name. When all three are found, the fields are
 * set once and never change.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceSettingScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deviceSettingScreenBoxItem;

  @NonNull
  public final LinearLayout deviceSettingScreenLayoutItem;

  @NonNull
  public final TextView deviceSettingScreenNameTvItem;

  private DeviceSettingScreenItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox deviceSettingScreenBoxItem,
      @NonNull LinearLayout deviceSettingScreenLayoutItem,
      @NonNull TextView deviceSettingScreenNameTvItem) {
    this.rootView = rootView;
    this.deviceSettingScreenBoxItem = deviceSettingScreenBoxItem;
    this.deviceSettingScreenLayoutItem = deviceSettingScreenLayoutItem;
    this.deviceSettingScreenNameTvItem = deviceSettingScreenNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by addView,
    // which runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.device_setting_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingScreenItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run box, layout, name. If both the layout and the name views were absent, the
    // message would name device_setting_screen_layout_item, because the block exits at the first
    // miss.
    missingId: {
      id = R.id.device_setting_screen_box_item;
      CheckBox deviceSettingScreenBoxItem = rootView.findViewById(id);
      if (deviceSettingScreenBoxItem == null) {
        break missingId;
      }

      id = R.id.device_setting_screen_layout_item;
      LinearLayout deviceSettingScreenLayoutItem = rootView.findViewById(id);
      if (deviceSettingScreenLayoutItem == null) {
        break missingId;
      }

      id = R.id.device_setting_screen_name_tv_item;
      TextView deviceSettingScreenNameTvItem = rootView.findViewById(id);
      if (deviceSettingScreenNameTvItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a root of
      // another type throws ClassCastException instead.
      return new DeviceSettingScreenItemBinding((LinearLayout) rootView, deviceSettingScreenBoxItem,
          deviceSettingScreenLayoutItem, deviceSettingScreenNameTvItem);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
