/*
 * Wraps the ECG screen layout: it finds eight child views under a LinearLayout root, namely an
 * action bar, a button, four text views, a HeartView and a HeartBeatView. The one-argument inflate
 * delegates to the three-argument overload with no parent. That overload inflates activity_ecg and
 * hands the root to bind. Bind resolves each child by id and builds the object only when all eight
 * are found, so every public field is non-null once an instance exists.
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
import com.tordania.common.widget.heart.HeartBeatView;
import com.tordania.common.widget.heart.HeartView;
import com.tordania.health.R;

public final class ActivityEcgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final Button ecgControlBtn;

  @NonNull
  public final TextView ecgHeartTv;

  @NonNull
  public final HeartView ecgHeartView;

  @NonNull
  public final TextView ecgHrvTv;

  @NonNull
  public final TextView ecgMaxHeartTv;

  @NonNull
  public final TextView ecgMinHeartTv;

  @NonNull
  public final HeartBeatView heartBeatView;

  /**
   * The constructor is private and only bind calls it, so each instance is created only after all
   * nine views, root included, have been checked non-null.
   */
  private ActivityEcgBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull Button ecgControlBtn, @NonNull TextView ecgHeartTv,
      @NonNull HeartView ecgHeartView, @NonNull TextView ecgHrvTv, @NonNull TextView ecgMaxHeartTv,
      @NonNull TextView ecgMinHeartTv, @NonNull HeartBeatView heartBeatView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.ecgControlBtn = ecgControlBtn;
    this.ecgHeartTv = ecgHeartTv;
    this.ecgHeartView = ecgHeartView;
    this.ecgHrvTv = ecgHrvTv;
    this.ecgMaxHeartTv = ecgMaxHeartTv;
    this.ecgMinHeartTv = ecgMinHeartTv;
    this.heartBeatView = heartBeatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if ecg_hrv_tv is
    // absent, the first four lookups succeed, id is R.id.ecg_hrv_tv when the break runs, and the
    // max, min and beat views are never searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.ecg_control_btn;
      Button ecgControlBtn = (Button) rootView.findViewById(id);
      if (ecgControlBtn == null) {
        break missingId;
      }

      id = R.id.ecg_heart_tv;
      TextView ecgHeartTv = (TextView) rootView.findViewById(id);
      if (ecgHeartTv == null) {
        break missingId;
      }

      id = R.id.ecg_heart_view;
      HeartView ecgHeartView = (HeartView) rootView.findViewById(id);
      if (ecgHeartView == null) {
        break missingId;
      }

      id = R.id.ecg_hrv_tv;
      TextView ecgHrvTv = (TextView) rootView.findViewById(id);
      if (ecgHrvTv == null) {
        break missingId;
      }

      id = R.id.ecg_max_heart_tv;
      TextView ecgMaxHeartTv = (TextView) rootView.findViewById(id);
      if (ecgMaxHeartTv == null) {
        break missingId;
      }

      id = R.id.ecg_min_heart_tv;
      TextView ecgMinHeartTv = (TextView) rootView.findViewById(id);
      if (ecgMinHeartTv == null) {
        break missingId;
      }

      id = R.id.heart_beat_view;
      HeartBeatView heartBeatView = (HeartBeatView) rootView.findViewById(id);
      if (heartBeatView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind fails with ClassCastException if the layout's
      // root is any other type.
      return new ActivityEcgBinding((LinearLayout) rootView, actionbar, ecgControlBtn, ecgHeartTv,
          ecgHeartView, ecgHrvTv, ecgMaxHeartTv, ecgMinHeartTv, heartBeatView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
