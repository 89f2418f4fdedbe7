/*
 * Gives typed access to the eleven text views of the activity_emr_detail layout, which has a
 * LinearLayout root. Both inflate overloads produce a root view and delegate to bind, which is
 * also the entry point for a root inflated elsewhere. bind checks every child in a fixed order and
 * constructs the object only once all eleven are found. Otherwise it throws NullPointerException
 * carrying the resource name of the first missing id. The fields are final and never reassigned
 * after construction.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.fz_main.R;

public final class ActivityEmrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvMedicalHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewProject;

  @NonNull
  public final TextView tvViewInfo;

  @NonNull
  public final TextView tvVisitorNo;

  @NonNull
  public final TextView tvVisitsDepartment;

  @NonNull
  public final TextView tvVisitsTime;

  private ActivityEmrDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiagnosis,
      @NonNull TextView tvDoctor, @NonNull TextView tvMedicalHistory, @NonNull TextView tvName,
      @NonNull TextView tvOrder, @NonNull TextView tvReviewDate, @NonNull TextView tvReviewProject,
      @NonNull TextView tvViewInfo, @NonNull TextView tvVisitorNo,
      @NonNull TextView tvVisitsDepartment, @NonNull TextView tvVisitsTime) {
    this.rootView = rootView;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctor = tvDoctor;
    this.tvMedicalHistory = tvMedicalHistory;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewProject = tvReviewProject;
    this.tvViewInfo = tvViewInfo;
    this.tvVisitorNo = tvVisitorNo;
    this.tvVisitsDepartment = tvVisitsDepartment;
    this.tvVisitsTime = tvVisitsTime;
  }

  /**
   * Returns the root the holder was bound to, typed as LinearLayout because bind casts it that
   * way.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false for attachToRoot gives the root correct
    // layout params without attaching it. Attachment is handled by the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmrDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view for the
    // error message below.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so these views may be nested at
      // any depth inside the LinearLayout.
      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = (TextView) rootView.findViewById(id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView tvDoctor = (TextView) rootView.findViewById(id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_medical_history;
      TextView tvMedicalHistory = (TextView) rootView.findViewById(id);
      if (tvMedicalHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_review_date;
      TextView tvReviewDate = (TextView) rootView.findViewById(id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tv_review_project;
      TextView tvReviewProject = (TextView) rootView.findViewById(id);
      if (tvReviewProject == null) {
        break missingId;
      }

      id = R.id.tv_view_info;
      TextView tvViewInfo = (TextView) rootView.findViewById(id);
      if (tvViewInfo == null) {
        break missingId;
      }

      id = R.id.tv_visitor_no;
      TextView tvVisitorNo = (TextView) rootView.findViewById(id);
      if (tvVisitorNo == null) {
        break missingId;
      }

      id = R.id.tv_visits_department;
      TextView tvVisitsDepartment = (TextView) rootView.findViewById(id);
      if (tvVisitsDepartment == null) {
        break missingId;
      }

      id = R.id.tv_visits_time;
      TextView tvVisitsTime = (TextView) rootView.findViewById(id);
      if (tvVisitsTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the bound root is not a LinearLayout.
      return new ActivityEmrDetailBinding((LinearLayout) rootView, tvDiagnosis, tvDoctor,
          tvMedicalHistory, tvName, tvOrder, tvReviewDate, tvReviewProject, tvViewInfo, tvVisitorNo,
          tvVisitsDepartment, tvVisitsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException whose message is "Missing
    // required view with ID: " followed by the full resource name, for example the
    // package:id/tv_doctor form when tv_doctor is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
