/*
 * Inflates or binds the activity_video_consult_status layout and exposes nine children of its
 * LinearLayout root: a RoundedButton, an ImageView, a FrameLayout and six TextViews. bind resolves
 * the nine views one by one and hands them to the private constructor only if none is missing;
 * otherwise it throws, naming the first missing id. Both inflate overloads finish in bind, so the
 * fields of any instance are set once and are non-null.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

public final class ActivityVideoConsultStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnCancel;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final FrameLayout layoutCancel;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * The constructor is private so that instances come only from bind, which guarantees each
   * argument was found under rootView.
   */
  private ActivityVideoConsultStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnCancel, @NonNull ImageView ivStatus,
      @NonNull FrameLayout layoutCancel, @NonNull TextView tvApplicant, @NonNull TextView tvReason,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusContent, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivStatus = ivStatus;
    this.layoutCancel = layoutCancel;
    this.tvApplicant = tvApplicant;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvStatusContent = tvStatusContent;
    this.tvStatusTitle = tvStatusTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoConsultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoConsultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root itself. If it were true, the
    // parent would come back, and bind would search the parent's tree and cast the parent. The
    // addView that follows does the attaching.
    View root = inflater.inflate(R.layout.activity_video_consult_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoConsultStatusBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order. A layout missing both tv_status and tv_video_time
    // reports tv_status, because the break after the first null skips the rest and leaves id at
    // that view.
    missingId: {
      id = R.id.btn_cancel;
      RoundedButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      FrameLayout layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.tv_applicant;
      TextView tvApplicant = rootView.findViewById(id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_content;
      TextView tvStatusContent = rootView.findViewById(id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new ActivityVideoConsultStatusBinding((LinearLayout) rootView, btnCancel, ivStatus,
          layoutCancel, tvApplicant, tvReason, tvStatus, tvStatusContent, tvStatusTitle,
          tvVideoTime);
    }
    // getResourceName yields the full package:id/entry name, for example one ending in
    // id/btn_cancel when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
