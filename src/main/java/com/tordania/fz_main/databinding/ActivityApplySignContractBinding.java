/*
 * View binding for the activity_apply_sign_contract layout. inflate builds the view tree and hands
 * the root to bind, which looks up seven required child views by id and stores them with the root
 * in final fields. If any lookup fails, bind throws a NullPointerException naming that view's
 * resource.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

/**
 * 申请签约界面
 */
public final class ActivityApplySignContractBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the layout root to it; a root of another type fails
   * with ClassCastException only after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnSign;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llSignTime;

  @NonNull
  public final TextView tvContractCycle;

  @NonNull
  public final TextView tvContractTime;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvPatientName;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ActivityApplySignContractBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnSign, @NonNull EditText etRemark, @NonNull LinearLayout llSignTime,
      @NonNull TextView tvContractCycle, @NonNull TextView tvContractTime,
      @NonNull TextView tvExpirationDate, @NonNull TextView tvPatientName) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.etRemark = etRemark;
    this.llSignTime = llSignTime;
    this.tvContractCycle = tvContractCycle;
    this.tvContractTime = tvContractTime;
    this.tvExpirationDate = tvExpirationDate;
    this.tvPatientName = tvPatientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplySignContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root are not turned into layout
    // params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplySignContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the view is added below instead. With true,
    // LayoutInflater would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_apply_sign_contract, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, even though it is marked
      // Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplySignContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Any break jumps past the return to the throw, with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.btn_sign;
      RoundedButton btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_sign_time;
      LinearLayout llSignTime = rootView.findViewById(id);
      if (llSignTime == null) {
        break missingId;
      }

      id = R.id.tv_contract_cycle;
      TextView tvContractCycle = rootView.findViewById(id);
      if (tvContractCycle == null) {
        break missingId;
      }

      id = R.id.tv_contract_time;
      TextView tvContractTime = rootView.findViewById(id);
      if (tvContractTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = rootView.findViewById(id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      return new ActivityApplySignContractBinding((LinearLayout) rootView, btnSign, etRemark,
          llSignTime, tvContractCycle, tvContractTime, tvExpirationDate, tvPatientName);
    }
    // Checks run in alphabetical id order. If both et_remark and tv_patient_name are absent, only
    // et_remark is reported, because id was last set to it; getResourceName turns it into the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
