/*
 * Inflates or binds the activity_visitor_infomation layout, whose LinearLayout root holds nine
 * TextViews exposed as public final fields. Construction is private and reached only from bind
 * after every TextView has been found. Both inflate overloads delegate to bind, so callers always
 * get either a fully populated binding or an exception.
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

public final class ActivityVisitorInfomationBinding implements ViewBinding {
  /**
   * This field is private and returned through getRoot, the ViewBinding accessor callers use to
   * place the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvMarriage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPhone;

  private ActivityVisitorInfomationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAge,
      @NonNull TextView tvBirth, @NonNull TextView tvGender, @NonNull TextView tvIdNo,
      @NonNull TextView tvIdType, @NonNull TextView tvMarriage, @NonNull TextView tvName,
      @NonNull TextView tvNation, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvAge = tvAge;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvIdNo = tvIdNo;
    this.tvIdType = tvIdType;
    this.tvMarriage = tvMarriage;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when parent is given, so that the View passed to bind
    // is the layout root. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_visitor_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorInfomationBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id first, then breaks on null. The TextViews are checked in
    // alphabetical field order from tv_age to tv_phone, and the first absent one ends the search.
    missingId: {
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id_no;
      TextView tvIdNo = rootView.findViewById(id);
      if (tvIdNo == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_marriage;
      TextView tvMarriage = rootView.findViewById(id);
      if (tvMarriage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast depends on the root element being a LinearLayout. A different root type throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityVisitorInfomationBinding((LinearLayout) rootView, tvAge, tvBirth, tvGender,
          tvIdNo, tvIdType, tvMarriage, tvName, tvNation, tvPhone);
    }
    // This point is reached only by a break, so id names a real resource and the message carries
    // its name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
