/*
 * Binds a view inflated from R.layout.popup_default_share_view to its CustomGridView and TextView
 * children, with a LinearLayout root returned by getRoot. Inflation goes through bind, which
 * resolves the two IDs in order and fails on the first one it cannot find.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.CustomGridView;

public final class PopupDefaultShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView popupShareGv;

  @NonNull
  public final TextView shareCancelTv;

  private PopupDefaultShareViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView popupShareGv, @NonNull TextView shareCancelTv) {
    this.rootView = rootView;
    this.popupShareGv = popupShareGv;
    this.shareCancelTv = shareCancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind receives it; parent only
    // lends layout params. Attaching happens next, and it throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.popup_default_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultShareViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Reaching the end of this block means both views were found; any break jumps past the return
    // and builds the error from the last id that was set.
    missingId: {
      id = R.id.popup_share_gv;
      CustomGridView popupShareGv = rootView.findViewById(id);
      if (popupShareGv == null) {
        break missingId;
      }

      id = R.id.share_cancel_tv;
      TextView shareCancelTv = rootView.findViewById(id);
      if (shareCancelTv == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root of another class throws
      // ClassCastException here.
      return new PopupDefaultShareViewBinding((LinearLayout) rootView, popupShareGv, shareCancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
