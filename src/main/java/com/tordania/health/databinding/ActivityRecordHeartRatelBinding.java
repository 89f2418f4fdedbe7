/*
 * Gives typed access to the three views of the activity_record_heart_ratel layout: a
 * RoundedButton, a SimpleRulerView and a TextView under a LinearLayout root. inflate builds the
 * layout and delegates to bind. bind returns a binding only when all three ids resolve, and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.health.R;

public final class ActivityRecordHeartRatelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnOk;

  @NonNull
  public final SimpleRulerView rulerView;

  @NonNull
  public final TextView tvValue;

  /**
   * Private so that instances come only from bind after its null checks.
   */
  private ActivityRecordHeartRatelBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnOk, @NonNull SimpleRulerView rulerView,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rulerView = rulerView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordHeartRatelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordHeartRatelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent is used only to derive
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_record_heart_ratel, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordHeartRatelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if btn_ok and tv_value are both missing, the error names
      // btn_ok.
      id = R.id.btn_ok;
      RoundedButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      SimpleRulerView rulerView = rootView.findViewById(id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivityRecordHeartRatelBinding((LinearLayout) rootView, btnOk, rulerView,
          tvValue);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
