/*
 * Wraps the fragment_medical_report_datail_examination layout, exposing its root LinearLayout and
 * nine children: seven TextViews, an ImageView and a nested LinearLayout. Either inflate overload
 * builds the tree and passes it to bind. bind looks up each child in field order and calls the
 * private constructor only if all nine are found. The first missing ID stops the search and
 * produces a NullPointerException naming that ID. Every field is final and set once, so the
 * binding always refers to the views found at bind time.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * Only bind creates instances, and it throws before constructing when a lookup fails, so all nine
 * public fields are non-null for the life of the object.
 */
public final class FragmentMedicalReportDatailExaminationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRDEContentTv;

  @NonNull
  public final TextView mRDEDateTv;

  @NonNull
  public final TextView mRDEDoctorTv;

  @NonNull
  public final TextView mRDEPhoneTv;

  @NonNull
  public final ImageView mRDERecommendGoodsImage;

  @NonNull
  public final LinearLayout mRDERecommendGoodsLayout;

  @NonNull
  public final TextView mRDERecommendGoodsNameTv;

  @NonNull
  public final TextView mRDERecommendGoodsNotes1Tv;

  @NonNull
  public final TextView mRDERecommendGoodsNotes2Tv;

  /**
   * Private, so callers must go through bind or inflate, which enforce that every view exists.
   */
  private FragmentMedicalReportDatailExaminationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mRDEContentTv, @NonNull TextView mRDEDateTv,
      @NonNull TextView mRDEDoctorTv, @NonNull TextView mRDEPhoneTv,
      @NonNull ImageView mRDERecommendGoodsImage, @NonNull LinearLayout mRDERecommendGoodsLayout,
      @NonNull TextView mRDERecommendGoodsNameTv, @NonNull TextView mRDERecommendGoodsNotes1Tv,
      @NonNull TextView mRDERecommendGoodsNotes2Tv) {
    this.rootView = rootView;
    this.mRDEContentTv = mRDEContentTv;
    this.mRDEDateTv = mRDEDateTv;
    this.mRDEDoctorTv = mRDEDoctorTv;
    this.mRDEPhoneTv = mRDEPhoneTv;
    this.mRDERecommendGoodsImage = mRDERecommendGoodsImage;
    this.mRDERecommendGoodsLayout = mRDERecommendGoodsLayout;
    this.mRDERecommendGoodsNameTv = mRDERecommendGoodsNameTv;
    this.mRDERecommendGoodsNotes1Tv = mRDERecommendGoodsNotes1Tv;
    this.mRDERecommendGoodsNotes2Tv = mRDERecommendGoodsNotes2Tv;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalReportDatailExaminationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalReportDatailExaminationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies the root's layout params. The root is
    // added below when attachToParent is true, and a null parent in that case throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_medical_report_datail_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalReportDatailExaminationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the nine searches, so after a break it holds the ID that
    // was not found. If only the two notes views are absent, the message names
    // m_r_d_e_recommend_goods_notes_1_tv because it is searched first.
    missingId: {
      id = R.id.m_r_d_e_content_tv;
      TextView mRDEContentTv = rootView.findViewById(id);
      if (mRDEContentTv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_date_tv;
      TextView mRDEDateTv = rootView.findViewById(id);
      if (mRDEDateTv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_doctor_tv;
      TextView mRDEDoctorTv = rootView.findViewById(id);
      if (mRDEDoctorTv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_phone_tv;
      TextView mRDEPhoneTv = rootView.findViewById(id);
      if (mRDEPhoneTv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_recommend_goods_image;
      // findViewById searches rootView and its descendants. A view with this ID that is not an
      // ImageView throws ClassCastException at the assignment instead of the missing-view error.
      ImageView mRDERecommendGoodsImage = rootView.findViewById(id);
      if (mRDERecommendGoodsImage == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_recommend_goods_layout;
      LinearLayout mRDERecommendGoodsLayout = rootView.findViewById(id);
      if (mRDERecommendGoodsLayout == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_recommend_goods_name_tv;
      TextView mRDERecommendGoodsNameTv = rootView.findViewById(id);
      if (mRDERecommendGoodsNameTv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_recommend_goods_notes_1_tv;
      TextView mRDERecommendGoodsNotes1Tv = rootView.findViewById(id);
      if (mRDERecommendGoodsNotes1Tv == null) {
        break missingId;
      }

      id = R.id.m_r_d_e_recommend_goods_notes_2_tv;
      TextView mRDERecommendGoodsNotes2Tv = rootView.findViewById(id);
      if (mRDERecommendGoodsNotes2Tv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every lookup has succeeded, so a different root type
      // throws ClassCastException here.
      return new FragmentMedicalReportDatailExaminationBinding((LinearLayout) rootView,
          mRDEContentTv, mRDEDateTv, mRDEDoctorTv, mRDEPhoneTv, mRDERecommendGoodsImage,
          mRDERecommendGoodsLayout, mRDERecommendGoodsNameTv, mRDERecommendGoodsNotes1Tv,
          mRDERecommendGoodsNotes2Tv);
    }
    // getResourceName returns package:type/entry, for example ending in id/m_r_d_e_phone_tv when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
