/*
 * Holds typed references to the views of the activity_health_rep_assessment layout: a LinearLayout
 * root, an Actionbar and a PDFView. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each child by ID and hands them to the private constructor, so an
 * instance exists only once every required view has been found.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityHealthRepAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final PDFView pdfView;

  private ActivityHealthRepAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRepAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRepAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and the inflater returns
    // the layout's own root. Attaching is done on the next lines, and with attachToParent true a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_health_rep_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRepAssessmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; for example, a missing pdf_view leaves id at R.id.pdf_view.
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityHealthRepAssessmentBinding((LinearLayout) rootView, actionbar, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
