/*
 * Binds layout device_find_multiple_item, whose LinearLayout root holds a check box, an inner
 * LinearLayout, a name text and a plain View. inflate builds the tree and passes it to bind. bind
 * finds the four children by id and is the only caller of the private constructor, so every field
 * of a built instance was found. viewBottomLine is typed only as View, so a view of any class with
 * that id is accepted.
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

public final class DeviceFindMultipleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deviceFindMulBoxItem;

  @NonNull
  public final LinearLayout deviceFindMulLayoutItem;

  @NonNull
  public final TextView deviceFindMulNameTvItem;

  @NonNull
  public final View viewBottomLine;

  private DeviceFindMultipleItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox deviceFindMulBoxItem, @NonNull LinearLayout deviceFindMulLayoutItem,
      @NonNull TextView deviceFindMulNameTvItem, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.deviceFindMulBoxItem = deviceFindMulBoxItem;
    this.deviceFindMulLayoutItem = deviceFindMulLayoutItem;
    this.deviceFindMulNameTvItem = deviceFindMulNameTvItem;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFindMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFindMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true with parent null throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_find_multiple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFindMultipleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Each lookup is checked before the next, and the first null sets id and leaves the block. For
    // example, a tree with only the bottom line missing passes three checks and fails on
    // view_bottom_line.
    missingId: {
      // findViewById takes its result type from the target variable. A view of another class under
      // this id therefore throws ClassCastException instead of reaching the null check.
      CheckBox deviceFindMulBoxItem = rootView.findViewById(R.id.device_find_mul_box_item);
      if (deviceFindMulBoxItem == null) {
        id = R.id.device_find_mul_box_item;
        break missingId;
      }
      LinearLayout deviceFindMulLayoutItem = rootView.findViewById(R.id.device_find_mul_layout_item);
      if (deviceFindMulLayoutItem == null) {
        id = R.id.device_find_mul_layout_item;
        break missingId;
      }
      TextView deviceFindMulNameTvItem = rootView.findViewById(R.id.device_find_mul_name_tv_item);
      if (deviceFindMulNameTvItem == null) {
        id = R.id.device_find_mul_name_tv_item;
        break missingId;
      }
      View viewBottomLine = rootView.findViewById(R.id.view_bottom_line);
      if (viewBottomLine == null) {
        id = R.id.view_bottom_line;
        break missingId;
      }

      return new DeviceFindMultipleItemBinding((LinearLayout) rootView, deviceFindMulBoxItem,
          deviceFindMulLayoutItem, deviceFindMulNameTvItem, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
