/*
 * Binds the ECG report layout: six TextViews and a HeartPDFView found by id under a root
 * LinearLayout, which doubles as the heartPdfLayout field. inflate creates the root and passes it
 * to bind. bind resolves the children in a fixed order and throws a NullPointerException naming
 * the first missing id. A returned binding therefore holds only non-null views, and heartPdfLayout
 * and the root are the same object.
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

import com.tordania.common.widget.heart.HeartPDFView;
import com.tordania.health.R;

public final class EcgPdfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ecgPdfAgeTv;

  @NonNull
  public final TextView ecgPdfDateTv;

  @NonNull
  public final TextView ecgPdfHeightTv;

  @NonNull
  public final TextView ecgPdfNameTv;

  @NonNull
  public final TextView ecgPdfSexTv;

  @NonNull
  public final TextView ecgPdfWeightTv;

  /**
   * Refers to the root itself; bind assigns it from rootView with no id lookup.
   */
  @NonNull
  public final LinearLayout heartPdfLayout;

  @NonNull
  public final HeartPDFView heartPdfView;

  /**
   * Private so the only way to get an instance is through bind's checks.
   */
  private EcgPdfViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ecgPdfAgeTv,
      @NonNull TextView ecgPdfDateTv, @NonNull TextView ecgPdfHeightTv,
      @NonNull TextView ecgPdfNameTv, @NonNull TextView ecgPdfSexTv, @NonNull TextView ecgPdfWeightTv,
      @NonNull LinearLayout heartPdfLayout, @NonNull HeartPDFView heartPdfView) {
    this.rootView = rootView;
    this.ecgPdfAgeTv = ecgPdfAgeTv;
    this.ecgPdfDateTv = ecgPdfDateTv;
    this.ecgPdfHeightTv = ecgPdfHeightTv;
    this.ecgPdfNameTv = ecgPdfNameTv;
    this.ecgPdfSexTv = ecgPdfSexTv;
    this.ecgPdfWeightTv = ecgPdfWeightTv;
    this.heartPdfLayout = heartPdfLayout;
    this.heartPdfView = heartPdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so root stays the inflated layout. When attachToParent is
   * true, the later addView requires a non-null parent.
   */
  @NonNull
  public static EcgPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecg_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgPdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search. If ecg_pdf_sex_tv is absent, four lookups succeed, the
    // fifth breaks, and the message names R.id.ecg_pdf_sex_tv.
    missingId: {
      id = R.id.ecg_pdf_age_tv;
      TextView ecgPdfAgeTv = rootView.findViewById(id);
      if (ecgPdfAgeTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_date_tv;
      TextView ecgPdfDateTv = rootView.findViewById(id);
      if (ecgPdfDateTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_height_tv;
      TextView ecgPdfHeightTv = rootView.findViewById(id);
      if (ecgPdfHeightTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_name_tv;
      TextView ecgPdfNameTv = rootView.findViewById(id);
      if (ecgPdfNameTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_sex_tv;
      TextView ecgPdfSexTv = rootView.findViewById(id);
      if (ecgPdfSexTv == null) {
        break missingId;
      }

      id = R.id.ecg_pdf_weight_tv;
      TextView ecgPdfWeightTv = rootView.findViewById(id);
      if (ecgPdfWeightTv == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so id still holds R.id.ecg_pdf_weight_tv but
      // cannot be reported from this step. The next lookup overwrites id before any further break.
      LinearLayout heartPdfLayout = (LinearLayout) rootView;

      id = R.id.heart_pdf_view;
      HeartPDFView heartPdfView = rootView.findViewById(id);
      if (heartPdfView == null) {
        break missingId;
      }

      // Both this cast and the one above require the root to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new EcgPdfViewBinding((LinearLayout) rootView, ecgPdfAgeTv, ecgPdfDateTv,
          ecgPdfHeightTv, ecgPdfNameTv, ecgPdfSexTv, ecgPdfWeightTv, heartPdfLayout, heartPdfView);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
