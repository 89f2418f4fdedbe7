/*
 * Binds the activity_apply_video_consult layout. inflate creates the tree and passes its root to
 * bind, which resolves four required views by id before constructing the binding. If a view is not
 * found, bind fails with a NullPointerException that names the first unresolved id.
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
 * 申请视频问诊
 */
public final class ActivityApplyVideoConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnSubmit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvVideoTime;

  private ActivityApplyVideoConsultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnSubmit, @NonNull EditText etReason, @NonNull TextView tvApplicant,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.tvApplicant = tvApplicant;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyVideoConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyVideoConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root;
    // attaching, when requested, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.activity_apply_video_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyVideoConsultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups go btn_submit, et_reason, tv_applicant, tv_video_time. The first one to come back
      // null is the one reported, and later ones are not searched.
      id = R.id.btn_submit;
      RoundedButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tv_applicant;
      TextView tvApplicant = rootView.findViewById(id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching getRoot's return type.
      return new ActivityApplyVideoConsultBinding((LinearLayout) rootView, btnSubmit, etReason,
          tvApplicant, tvVideoTime);
    }
    // Resolves the numeric id to its resource name so the message is readable, for example one
    // ending in id/tv_video_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
