/*
 * Binds the bind_device_item layout: bind finds twelve views by ID under a LinearLayout root (four
 * LinearLayouts, five TextViews, two ImageViews and a BatteryView). It returns them in a new
 * immutable holder and throws on the first ID it cannot find. inflate loads the layout and passes
 * its root to bind, so both paths share the same checks. The class only keeps references; showing,
 * hiding or filling the views is left to whoever holds the binding.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.BatteryView;
import com.tordania.device.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls after
 * all twelve lookups succeed, so none can be null.
 */
public final class BindDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindDeviceBatteryLayoutItem;

  @NonNull
  public final TextView bindDeviceBatteryValueTvItem;

  /**
   * Typed as BatteryView, so a view of another class under this ID makes the assignment in bind
   * throw ClassCastException instead of returning null.
   */
  @NonNull
  public final BatteryView bindDeviceBatteryViewItem;

  @NonNull
  public final ImageView bindDeviceBluetoothImageItem;

  @NonNull
  public final LinearLayout bindDeviceBluetoothLayoutItem;

  @NonNull
  public final TextView bindDeviceConnectStateTvItem;

  @NonNull
  public final LinearLayout bindDeviceConnectingLayoutItem;

  @NonNull
  public final TextView bindDeviceConnectingTvItem;

  @NonNull
  public final ImageView bindDeviceImageItem;

  @NonNull
  public final LinearLayout bindDeviceLayoutItem;

  @NonNull
  public final TextView bindResetConnTvItem;

  @NonNull
  public final TextView deviceNameTvItem;

  /**
   * Parameter order matches the field order and the lookup order in bind, so adding or removing a
   * view means updating all three together.
   */
  private BindDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindDeviceBatteryLayoutItem,
      @NonNull TextView bindDeviceBatteryValueTvItem, @NonNull BatteryView bindDeviceBatteryViewItem,
      @NonNull ImageView bindDeviceBluetoothImageItem,
      @NonNull LinearLayout bindDeviceBluetoothLayoutItem,
      @NonNull TextView bindDeviceConnectStateTvItem,
      @NonNull LinearLayout bindDeviceConnectingLayoutItem,
      @NonNull TextView bindDeviceConnectingTvItem, @NonNull ImageView bindDeviceImageItem,
      @NonNull LinearLayout bindDeviceLayoutItem, @NonNull TextView bindResetConnTvItem,
      @NonNull TextView deviceNameTvItem) {
    this.rootView = rootView;
    this.bindDeviceBatteryLayoutItem = bindDeviceBatteryLayoutItem;
    this.bindDeviceBatteryValueTvItem = bindDeviceBatteryValueTvItem;
    this.bindDeviceBatteryViewItem = bindDeviceBatteryViewItem;
    this.bindDeviceBluetoothImageItem = bindDeviceBluetoothImageItem;
    this.bindDeviceBluetoothLayoutItem = bindDeviceBluetoothLayoutItem;
    this.bindDeviceConnectStateTvItem = bindDeviceConnectStateTvItem;
    this.bindDeviceConnectingLayoutItem = bindDeviceConnectingLayoutItem;
    this.bindDeviceConnectingTvItem = bindDeviceConnectingTvItem;
    this.bindDeviceImageItem = bindDeviceImageItem;
    this.bindDeviceLayoutItem = bindDeviceLayoutItem;
    this.bindResetConnTvItem = bindResetConnTvItem;
    this.deviceNameTvItem = deviceNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
    // LinearLayout methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static BindDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; the root is
    // added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id and then searches, so a break always leaves id at the first ID
    // that came back null. If the first eleven lookups succeed and device_name_tv_item is missing,
    // all eleven found views are discarded, id equals R.id.device_name_tv_item, and the exception
    // names that resource.
    missingId: {
      id = R.id.bind_device_battery_layout_item;
      LinearLayout bindDeviceBatteryLayoutItem = rootView.findViewById(id);
      if (bindDeviceBatteryLayoutItem == null) {
        break missingId;
      }

      id = R.id.bind_device_battery_value_tv_item;
      TextView bindDeviceBatteryValueTvItem = rootView.findViewById(id);
      if (bindDeviceBatteryValueTvItem == null) {
        break missingId;
      }

      id = R.id.bind_device_battery_view_item;
      BatteryView bindDeviceBatteryViewItem = rootView.findViewById(id);
      if (bindDeviceBatteryViewItem == null) {
        break missingId;
      }

      id = R.id.bind_device_bluetooth_image_item;
      ImageView bindDeviceBluetoothImageItem = rootView.findViewById(id);
      if (bindDeviceBluetoothImageItem == null) {
        break missingId;
      }

      id = R.id.bind_device_bluetooth_layout_item;
      LinearLayout bindDeviceBluetoothLayoutItem = rootView.findViewById(id);
      if (bindDeviceBluetoothLayoutItem == null) {
        break missingId;
      }

      id = R.id.bind_device_connect_state_tv_item;
      TextView bindDeviceConnectStateTvItem = rootView.findViewById(id);
      if (bindDeviceConnectStateTvItem == null) {
        break missingId;
      }

      id = R.id.bind_device_connecting_layout_item;
      LinearLayout bindDeviceConnectingLayoutItem = rootView.findViewById(id);
      if (bindDeviceConnectingLayoutItem == null) {
        break missingId;
      }

      id = R.id.bind_device_connecting_tv_item;
      TextView bindDeviceConnectingTvItem = rootView.findViewById(id);
      if (bindDeviceConnectingTvItem == null) {
        break missingId;
      }

      id = R.id.bind_device_image_item;
      ImageView bindDeviceImageItem = rootView.findViewById(id);
      if (bindDeviceImageItem == null) {
        break missingId;
      }

      id = R.id.bind_device_layout_item;
      LinearLayout bindDeviceLayoutItem = rootView.findViewById(id);
      if (bindDeviceLayoutItem == null) {
        break missingId;
      }

      id = R.id.bind_reset_conn_tv_item;
      TextView bindResetConnTvItem = rootView.findViewById(id);
      if (bindResetConnTvItem == null) {
        break missingId;
      }

      id = R.id.device_name_tv_item;
      TextView deviceNameTvItem = rootView.findViewById(id);
      if (deviceNameTvItem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast also requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new BindDeviceItemBinding((LinearLayout) rootView, bindDeviceBatteryLayoutItem,
          bindDeviceBatteryValueTvItem, bindDeviceBatteryViewItem, bindDeviceBluetoothImageItem,
          bindDeviceBluetoothLayoutItem, bindDeviceConnectStateTvItem,
          bindDeviceConnectingLayoutItem, bindDeviceConnectingTvItem, bindDeviceImageItem,
          bindDeviceLayoutItem, bindResetConnTvItem, deviceNameTvItem);
    }
    // Converts the failing ID into its full resource name so the error message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
