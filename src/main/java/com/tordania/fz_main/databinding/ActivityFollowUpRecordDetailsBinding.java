/*
 * Wraps the activity_follow_up_record_details layout: a LinearLayout root holding a plain view, a
 * nested LinearLayout and six text views. inflate creates the tree and passes it to bind. bind
 * resolves the eight children in a fixed order and constructs the holder only when all are
 * present; otherwise it throws with the first missing id's resource name. The holder's fields are
 * final, so it stays tied to the root it was bound to.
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

public final class ActivityFollowUpRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget with id line_real satisfies the binding.
   */
  @NonNull
  public final View lineReal;

  @NonNull
  public final LinearLayout llRealTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvWay;

  private ActivityFollowUpRecordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull View lineReal, @NonNull LinearLayout llRealTime, @NonNull TextView tvContent,
      @NonNull TextView tvDoctor, @NonNull TextView tvNextTime, @NonNull TextView tvPlanTime,
      @NonNull TextView tvRealTime, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.lineReal = lineReal;
    this.llRealTime = llRealTime;
    this.tvContent = tvContent;
    this.tvDoctor = tvDoctor;
    this.tvNextTime = tvNextTime;
    this.tvPlanTime = tvPlanTime;
    this.tvRealTime = tvRealTime;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowUpRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowUpRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, which
    // dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_up_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowUpRecordDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup outside the labeled block, so after break missingId the exception
    // below can name it.
    int id;
    missingId: {
      id = R.id.line_real;
      // Unlike the other lookups, no cast is applied here, so this check cannot fail with
      // ClassCastException if the view's type changes.
      View lineReal = rootView.findViewById(id);
      if (lineReal == null) {
        break missingId;
      }

      id = R.id.ll_real_time;
      // This cast throws ClassCastException if the view with this id is not a LinearLayout, rather
      // than the missing-view error.
      LinearLayout llRealTime = (LinearLayout) rootView.findViewById(id);
      if (llRealTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView tvDoctor = (TextView) rootView.findViewById(id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = (TextView) rootView.findViewById(id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = (TextView) rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = (TextView) rootView.findViewById(id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_way;
      TextView tvWay = (TextView) rootView.findViewById(id);
      if (tvWay == null) {
        break missingId;
      }

      return new ActivityFollowUpRecordDetailsBinding((LinearLayout) rootView, lineReal, llRealTime,
          tvContent, tvDoctor, tvNextTime, tvPlanTime, tvRealTime, tvWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
