/*
 * Wraps the ECG result layout: under a RelativeLayout root it finds fifteen children, one of them
 * an included PDF view that is wrapped in EcgPdfViewBinding. The rest are a back layout, a share
 * image, a HeartGridView, a HeartView and ten text views. The inflate overloads inflate
 * activity_ecg_result and hand its root to bind. Bind looks each child up in a fixed order and
 * creates the binding only if all are found; otherwise it throws with the first absent id.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.heart.HeartGridView;
import com.tordania.common.widget.heart.HeartView;
import com.tordania.health.R;

public final class ActivityEcgResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView brTv;

  @NonNull
  public final TextView ecgAgeTv;

  @NonNull
  public final TextView ecgDateTv;

  @NonNull
  public final TextView ecgHeightTv;

  @NonNull
  public final TextView ecgNameTv;

  /**
   * This is a nested binding rather than a View; the included layout's children are reached
   * through it.
   */
  @NonNull
  public final EcgPdfViewBinding ecgPdfView;

  @NonNull
  public final TextView ecgSexTv;

  @NonNull
  public final TextView ecgWeightTv;

  @NonNull
  public final HeartGridView heartGridView;

  @NonNull
  public final HeartView heartView;

  @NonNull
  public final TextView hrTv;

  @NonNull
  public final TextView hrvTv;

  @NonNull
  public final TextView previewTv;

  /**
   * An ImageView is enough here; the cast in bind accepts any ImageView subclass placed under
   * share_image.
   */
  @NonNull
  public final ImageView shareImage;

  /**
   * The constructor is private and reached only from bind after every lookup succeeds, so all
   * sixteen stored references, root included, are non-null.
   */
  private ActivityEcgResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull TextView brTv, @NonNull TextView ecgAgeTv,
      @NonNull TextView ecgDateTv, @NonNull TextView ecgHeightTv, @NonNull TextView ecgNameTv,
      @NonNull EcgPdfViewBinding ecgPdfView, @NonNull TextView ecgSexTv,
      @NonNull TextView ecgWeightTv, @NonNull HeartGridView heartGridView,
      @NonNull HeartView heartView, @NonNull TextView hrTv, @NonNull TextView hrvTv,
      @NonNull TextView previewTv, @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.brTv = brTv;
    this.ecgAgeTv = ecgAgeTv;
    this.ecgDateTv = ecgDateTv;
    this.ecgHeightTv = ecgHeightTv;
    this.ecgNameTv = ecgNameTv;
    this.ecgPdfView = ecgPdfView;
    this.ecgSexTv = ecgSexTv;
    this.ecgWeightTv = ecgWeightTv;
    this.heartGridView = heartGridView;
    this.heartView = heartView;
    this.hrTv = hrTv;
    this.hrvTv = hrvTv;
    this.previewTv = previewTv;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand afterwards and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ecg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step overwrites id before the lookup, so at a break id names the failing view. For
    // example, if hr_tv is absent, eleven lookups have succeeded, id is R.id.hr_tv, and hrv_tv,
    // preview_tv and share_image are never searched.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.br_tv;
      TextView brTv = (TextView) rootView.findViewById(id);
      if (brTv == null) {
        break missingId;
      }

      id = R.id.ecg_age_tv;
      TextView ecgAgeTv = (TextView) rootView.findViewById(id);
      if (ecgAgeTv == null) {
        break missingId;
      }

      id = R.id.ecg_date_tv;
      TextView ecgDateTv = (TextView) rootView.findViewById(id);
      if (ecgDateTv == null) {
        break missingId;
      }

      id = R.id.ecg_height_tv;
      TextView ecgHeightTv = (TextView) rootView.findViewById(id);
      if (ecgHeightTv == null) {
        break missingId;
      }

      id = R.id.ecg_name_tv;
      TextView ecgNameTv = (TextView) rootView.findViewById(id);
      if (ecgNameTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_view;
      // The included view is fetched as a plain View because it is only passed on to the nested
      // bind.
      View ecgPdfView = rootView.findViewById(id);
      if (ecgPdfView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after ecg_name_tv and before
      // ecg_sex_tv. Its work therefore happens before the remaining eight lookups.
      EcgPdfViewBinding binding_ecgPdfView = EcgPdfViewBinding.bind(ecgPdfView);

      id = R.id.ecg_sex_tv;
      TextView ecgSexTv = (TextView) rootView.findViewById(id);
      if (ecgSexTv == null) {
        break missingId;
      }

      id = R.id.ecg_weight_tv;
      TextView ecgWeightTv = (TextView) rootView.findViewById(id);
      if (ecgWeightTv == null) {
        break missingId;
      }

      id = R.id.heart_grid_view;
      HeartGridView heartGridView = (HeartGridView) rootView.findViewById(id);
      if (heartGridView == null) {
        break missingId;
      }

      id = R.id.heart_view;
      HeartView heartView = (HeartView) rootView.findViewById(id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.hr_tv;
      TextView hrTv = (TextView) rootView.findViewById(id);
      if (hrTv == null) {
        break missingId;
      }

      id = R.id.hrv_tv;
      TextView hrvTv = (TextView) rootView.findViewById(id);
      if (hrvTv == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = (TextView) rootView.findViewById(id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.share_image;
      // share_image is the last lookup, so reaching the constructor below means all fifteen
      // children were found.
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new ActivityEcgResultBinding((RelativeLayout) rootView, backLayout, brTv, ecgAgeTv,
          ecgDateTv, ecgHeightTv, ecgNameTv, binding_ecgPdfView, ecgSexTv, ecgWeightTv,
          heartGridView, heartView, hrTv, hrvTv, previewTv, shareImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // reads as a resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
