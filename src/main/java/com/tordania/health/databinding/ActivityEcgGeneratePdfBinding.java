/*
 * Wraps the PDF-generation layout, whose RelativeLayout root holds an included ECG PDF view and a
 * back layout. Bind does not keep the included view as a plain View. It finds the view by id and
 * passes it to EcgPdfViewBinding.bind, so callers reach that view's children through the nested
 * binding in ecgPdfView.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class ActivityEcgGeneratePdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EcgPdfViewBinding ecgPdfView;

  @NonNull
  public final LinearLayout pdfBackLayout;

  private ActivityEcgGeneratePdfBinding(@NonNull RelativeLayout rootView,
      @NonNull EcgPdfViewBinding ecgPdfView, @NonNull LinearLayout pdfBackLayout) {
    this.rootView = rootView;
    this.ecgPdfView = ecgPdfView;
    this.pdfBackLayout = pdfBackLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgGeneratePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgGeneratePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.activity_ecg_generate_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgGeneratePdfBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ecg_pdf_view;
      // The result is looked up as a plain View because it only serves as the root handed to the
      // nested binding below.
      View ecgPdfView = rootView.findViewById(id);
      if (ecgPdfView == null) {
        break missingId;
      }
      // The nested bind runs before pdf_back_layout is searched, so any lookups it makes happen
      // first.
      EcgPdfViewBinding binding_ecgPdfView = EcgPdfViewBinding.bind(ecgPdfView);

      id = R.id.pdf_back_layout;
      LinearLayout pdfBackLayout = (LinearLayout) rootView.findViewById(id);
      if (pdfBackLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityEcgGeneratePdfBinding((RelativeLayout) rootView, binding_ecgPdfView,
          pdfBackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
