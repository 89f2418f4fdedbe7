/*
 * Wraps the fragment_medical_report_detail_information layout, exposing its root LinearLayout and
 * one RecyclerView. The inflate overloads create the tree and call bind. bind finds the list by ID
 * and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class FragmentMedicalReportDetailInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRDIRv;

  /**
   * Private, so an instance exists only after bind has found the RecyclerView.
   */
  private FragmentMedicalReportDetailInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRDIRv) {
    this.rootView = rootView;
    this.mRDIRv = mRDIRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalReportDetailInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalReportDetailInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below and needs a non-null parent,
    // otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_medical_report_detail_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalReportDetailInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break leaves id equal to the m_r_d_i_rv ID.
    missingId: {
      id = R.id.m_r_d_i_rv;
      RecyclerView mRDIRv = rootView.findViewById(id);
      if (mRDIRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once the list is found, so a different root type
      // throws ClassCastException here.
      return new FragmentMedicalReportDetailInformationBinding((LinearLayout) rootView, mRDIRv);
    }
    // getResourceName gives package:type/entry, so the message ends in id/m_r_d_i_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
