/*
 * Gives typed access to the activity_sos layout: an Actionbar, a Baidu map TextureMapView, a
 * ClearEditText, a LinearLayout with a TextView, and two Buttons, all inside a LinearLayout root.
 * Either inflate overload leads to bind, which checks seven IDs in order before calling the
 * private constructor, and throws naming the first one missing. The class holds only the
 * references; it forwards no lifecycle calls to the map view and sets no listeners on the buttons
 * or the edit field.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.ClearEditText;

public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final ClearEditText sosEdit;

  @NonNull
  public final LinearLayout sosMyLocationLayout;

  @NonNull
  public final TextView sosMyLocationTv;

  @NonNull
  public final Button sosSendSmsBtn;

  @NonNull
  public final Button sosSendWxBtn;

  /**
   * Only bind calls this, after all seven views were found; the two Button parameters share a
   * type, so swapping their order would compile but bind them to the wrong fields.
   */
  private ActivitySosBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextureMapView mapView, @NonNull ClearEditText sosEdit,
      @NonNull LinearLayout sosMyLocationLayout, @NonNull TextView sosMyLocationTv,
      @NonNull Button sosSendSmsBtn, @NonNull Button sosSendWxBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.mapView = mapView;
    this.sosEdit = sosEdit;
    this.sosMyLocationLayout = sosMyLocationLayout;
    this.sosMyLocationTv = sosMyLocationTv;
    this.sosSendSmsBtn = sosSendSmsBtn;
    this.sosSendWxBtn = sosSendWxBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the map view here requires the map SDK to be usable at that point; the parent only
    // supplies layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    // A true attachToParent with a null parent fails, because addView is called on parent with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The first null lookup ends the block; if sos_edit is missing, the Actionbar and map view are
    // found, then control breaks with id = R.id.sos_edit and the four later IDs are never
    // searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sos_edit;
      ClearEditText sosEdit = rootView.findViewById(id);
      if (sosEdit == null) {
        break missingId;
      }

      id = R.id.sos_my_location_layout;
      LinearLayout sosMyLocationLayout = rootView.findViewById(id);
      if (sosMyLocationLayout == null) {
        break missingId;
      }

      id = R.id.sos_my_location_tv;
      TextView sosMyLocationTv = rootView.findViewById(id);
      if (sosMyLocationTv == null) {
        break missingId;
      }

      id = R.id.sos_send_sms_btn;
      Button sosSendSmsBtn = rootView.findViewById(id);
      if (sosSendSmsBtn == null) {
        break missingId;
      }

      id = R.id.sos_send_wx_btn;
      Button sosSendWxBtn = rootView.findViewById(id);
      if (sosSendWxBtn == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type raises ClassCastException.
      return new ActivitySosBinding((LinearLayout) rootView, actionbar, mapView, sosEdit,
          sosMyLocationLayout, sosMyLocationTv, sosSendSmsBtn, sosSendWxBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the missing ID into its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
