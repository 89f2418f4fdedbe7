/*
 * Gives typed access to the views of the xhx_speed_report_head_view layout: date, name,
 * percentage, result and score texts, a rounded head image, a share image and an inner
 * LinearLayout, all under a LinearLayout root. Both inflate overloads build the tree and delegate
 * to bind. Bind finds the eight children by id and feeds them to the private constructor, or
 * throws naming the first one it could not find. The fields are public and final, so callers reach
 * the views directly through one instance per inflated tree.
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

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.device.R;

public final class XhxSpeedReportHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speedDateTv;

  @NonNull
  public final RoundedImageView speedHeadImage;

  /**
   * Found by id like the other children, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout speedHeadLayout;

  @NonNull
  public final TextView speedNameTv;

  @NonNull
  public final TextView speedPerTv;

  @NonNull
  public final TextView speedResultTv;

  @NonNull
  public final TextView speedScoreTv;

  @NonNull
  public final ImageView speedShareImage;

  private XhxSpeedReportHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView speedDateTv, @NonNull RoundedImageView speedHeadImage,
      @NonNull LinearLayout speedHeadLayout, @NonNull TextView speedNameTv,
      @NonNull TextView speedPerTv, @NonNull TextView speedResultTv,
      @NonNull TextView speedScoreTv, @NonNull ImageView speedShareImage) {
    this.rootView = rootView;
    this.speedDateTv = speedDateTv;
    this.speedHeadImage = speedHeadImage;
    this.speedHeadLayout = speedHeadLayout;
    this.speedNameTv = speedNameTv;
    this.speedPerTv = speedPerTv;
    this.speedResultTv = speedResultTv;
    this.speedScoreTv = speedScoreTv;
    this.speedShareImage = speedShareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxSpeedReportHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxSpeedReportHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attachment is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xhx_speed_report_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxSpeedReportHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so a break leaves id at the view that failed; for
    // example, a layout without speed_per_tv reports that id and skips the three checks after it.
    missingId: {
      id = R.id.speed_date_tv;
      TextView speedDateTv = rootView.findViewById(id);
      if (speedDateTv == null) {
        break missingId;
      }

      id = R.id.speed_head_image;
      RoundedImageView speedHeadImage = rootView.findViewById(id);
      if (speedHeadImage == null) {
        break missingId;
      }

      id = R.id.speed_head_layout;
      LinearLayout speedHeadLayout = rootView.findViewById(id);
      if (speedHeadLayout == null) {
        break missingId;
      }

      id = R.id.speed_name_tv;
      TextView speedNameTv = rootView.findViewById(id);
      if (speedNameTv == null) {
        break missingId;
      }

      id = R.id.speed_per_tv;
      TextView speedPerTv = rootView.findViewById(id);
      if (speedPerTv == null) {
        break missingId;
      }

      id = R.id.speed_result_tv;
      TextView speedResultTv = rootView.findViewById(id);
      if (speedResultTv == null) {
        break missingId;
      }

      id = R.id.speed_score_tv;
      TextView speedScoreTv = rootView.findViewById(id);
      if (speedScoreTv == null) {
        break missingId;
      }

      id = R.id.speed_share_image;
      ImageView speedShareImage = rootView.findViewById(id);
      if (speedShareImage == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new XhxSpeedReportHeadViewBinding((LinearLayout) rootView, speedDateTv, speedHeadImage,
          speedHeadLayout, speedNameTv, speedPerTv, speedResultTv, speedScoreTv, speedShareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
