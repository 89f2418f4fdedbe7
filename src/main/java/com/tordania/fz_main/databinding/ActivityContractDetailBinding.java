/*
 * Wraps the activity_contract_detail layout: a LinearLayout root holding a renewal button of the
 * project's RoundedButton type and nine text views. Callers either inflate a fresh tree through
 * the inflate overloads, which lead into bind, or call bind directly on a root inflated elsewhere.
 * bind resolves all ten children in a fixed order. It either returns a holder with every final
 * field filled or throws, naming the first id it could not find.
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

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

public final class ActivityContractDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnRenewal;

  @NonNull
  public final TextView tvContractCycle;

  @NonNull
  public final TextView tvContractNo;

  @NonNull
  public final TextView tvContractPhysician;

  @NonNull
  public final TextView tvContractTime;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTopStatus;

  private ActivityContractDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnRenewal, @NonNull TextView tvContractCycle,
      @NonNull TextView tvContractNo, @NonNull TextView tvContractPhysician,
      @NonNull TextView tvContractTime, @NonNull TextView tvExpirationDate,
      @NonNull TextView tvPatientName, @NonNull TextView tvRemark, @NonNull TextView tvStatus,
      @NonNull TextView tvTopStatus) {
    this.rootView = rootView;
    this.btnRenewal = btnRenewal;
    this.tvContractCycle = tvContractCycle;
    this.tvContractNo = tvContractNo;
    this.tvContractPhysician = tvContractPhysician;
    this.tvContractTime = tvContractTime;
    this.tvExpirationDate = tvExpirationDate;
    this.tvPatientName = tvPatientName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTopStatus = tvTopStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot wherever it is
   * needed.
   */
  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout
    // root itself rather than the parent, and the explicit addView then attaches it. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. Each step assigns it before calling findViewById.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both btn_renewal and tv_status were absent, only
      // btn_renewal would be reported.
      id = R.id.btn_renewal;
      RoundedButton btnRenewal = (RoundedButton) rootView.findViewById(id);
      if (btnRenewal == null) {
        break missingId;
      }

      id = R.id.tv_contract_cycle;
      TextView tvContractCycle = (TextView) rootView.findViewById(id);
      if (tvContractCycle == null) {
        break missingId;
      }

      id = R.id.tv_contract_no;
      TextView tvContractNo = (TextView) rootView.findViewById(id);
      if (tvContractNo == null) {
        break missingId;
      }

      id = R.id.tv_contract_physician;
      TextView tvContractPhysician = (TextView) rootView.findViewById(id);
      if (tvContractPhysician == null) {
        break missingId;
      }

      id = R.id.tv_contract_time;
      TextView tvContractTime = (TextView) rootView.findViewById(id);
      if (tvContractTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = (TextView) rootView.findViewById(id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = (TextView) rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      TextView tvTopStatus = (TextView) rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding a different root type throws
      // ClassCastException instead of the missing-id error.
      return new ActivityContractDetailBinding((LinearLayout) rootView, btnRenewal, tvContractCycle,
          tvContractNo, tvContractPhysician, tvContractTime, tvExpirationDate, tvPatientName,
          tvRemark, tvStatus, tvTopStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
