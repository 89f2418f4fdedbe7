/*
 * Binds the weight record screen: an Actionbar, two SimpleRulerView instances, five TextViews and
 * a Button under a root LinearLayout. inflate produces the root and hands it to bind, which looks
 * up the nine children one by one in a fixed order. If any is absent, bind stops at that one and
 * throws a NullPointerException whose message carries that id's resource name, so a constructed
 * binding never holds a null field.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.health.R;

public final class ActivityWeightRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView bindDeviceTv;

  @NonNull
  public final SimpleRulerView fatRulerView;

  @NonNull
  public final TextView fatValueTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView recordDateTv;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final SimpleRulerView weightRulerView;

  @NonNull
  public final TextView weightValueTv;

  /**
   * Private so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityWeightRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull TextView bindDeviceTv,
      @NonNull SimpleRulerView fatRulerView, @NonNull TextView fatValueTv, @NonNull Button okBtn,
      @NonNull TextView recordDateTv, @NonNull TextView recordTimeTv,
      @NonNull SimpleRulerView weightRulerView, @NonNull TextView weightValueTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bindDeviceTv = bindDeviceTv;
    this.fatRulerView = fatRulerView;
    this.fatValueTv = fatValueTv;
    this.okBtn = okBtn;
    this.recordDateTv = recordDateTv;
    this.recordTimeTv = recordTimeTv;
    this.weightRulerView = weightRulerView;
    this.weightValueTv = weightValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not applied and the
   * caller must attach the returned view itself.
   */
  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs. addView below does the attaching only when asked, and it then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_weight_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and id is updated before each one. If, say, ok_btn is absent, the
    // break leaves id equal to R.id.ok_btn and the four views already found are discarded.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bind_device_tv;
      TextView bindDeviceTv = rootView.findViewById(id);
      if (bindDeviceTv == null) {
        break missingId;
      }

      id = R.id.fat_ruler_view;
      SimpleRulerView fatRulerView = rootView.findViewById(id);
      if (fatRulerView == null) {
        break missingId;
      }

      id = R.id.fat_value_tv;
      TextView fatValueTv = rootView.findViewById(id);
      if (fatValueTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.record_date_tv;
      TextView recordDateTv = rootView.findViewById(id);
      if (recordDateTv == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = rootView.findViewById(id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.weight_ruler_view;
      SimpleRulerView weightRulerView = rootView.findViewById(id);
      if (weightRulerView == null) {
        break missingId;
      }

      id = R.id.weight_value_tv;
      TextView weightValueTv = rootView.findViewById(id);
      if (weightValueTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Another root type throws a ClassCastException here
      // instead of the NullPointerException below.
      return new ActivityWeightRecordBinding((LinearLayout) rootView, actionbar, bindDeviceTv,
          fatRulerView, fatValueTv, okBtn, recordDateTv, recordTimeTv, weightRulerView,
          weightValueTv);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
