/*
 * Wraps the fragment_basic_information layout so callers get its root LinearLayout and nine child
 * views as typed fields. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up every child by ID and hands them to the private constructor, and it can also be called
 * directly on a tree inflated elsewhere. Because bind throws before constructing when any lookup
 * fails, every instance holds all nine views.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.RoundedButton;

public final class FragmentBasicInformationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnSave;

  @NonNull
  public final RadioButton rbMarried;

  @NonNull
  public final RadioButton rbUnmarried;

  @NonNull
  public final TextView tvCertificateNo;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPastHistory;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed a null check.
   */
  private FragmentBasicInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnSave, @NonNull RadioButton rbMarried,
      @NonNull RadioButton rbUnmarried, @NonNull TextView tvCertificateNo,
      @NonNull TextView tvDateOfBirth, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPastHistory, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbMarried = rbMarried;
    this.rbUnmarried = rbUnmarried;
    this.tvCertificateNo = tvCertificateNo;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPastHistory = tvPastHistory;
    this.tvPhone = tvPhone;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so whichever container
    // later adds it supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type, and
    // attaching is done by hand below. A null parent with attachToParent true fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found. The lookups run in field order, so with tv_gender and tv_phone both absent the
    // message names tv_gender.
    missingId: {
      id = R.id.btn_save;
      // findViewById searches rootView and its descendants. A view found under this ID but of
      // another type throws ClassCastException at this assignment instead of taking the missing-ID
      // path.
      RoundedButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rb_married;
      RadioButton rbMarried = rootView.findViewById(id);
      if (rbMarried == null) {
        break missingId;
      }

      id = R.id.rb_unmarried;
      RadioButton rbUnmarried = rootView.findViewById(id);
      if (rbUnmarried == null) {
        break missingId;
      }

      id = R.id.tv_certificate_no;
      TextView tvCertificateNo = rootView.findViewById(id);
      if (tvCertificateNo == null) {
        break missingId;
      }

      id = R.id.tv_date_of_birth;
      TextView tvDateOfBirth = rootView.findViewById(id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_past_history;
      TextView tvPastHistory = rootView.findViewById(id);
      if (tvPastHistory == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentBasicInformationBinding((LinearLayout) rootView, btnSave, rbMarried,
          rbUnmarried, tvCertificateNo, tvDateOfBirth, tvGender, tvName, tvPastHistory, tvPhone);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing save button yields a message ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
