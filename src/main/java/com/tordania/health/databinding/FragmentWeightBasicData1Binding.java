/*
 * Binds fragment_weight_basic_data_1 to a holder with a LinearLayout root and ten required
 * children: five LinearLayout and TextView pairs named birthday, diabetes, height, sex and work
 * type. The inflate overloads inflate the layout and hand its root to bind. bind searches the ten
 * ids one after another. It either passes all ten views to the private constructor or throws
 * NullPointerException naming the first id it could not find.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class FragmentWeightBasicData1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final LinearLayout diabetesLayout;

  @NonNull
  public final TextView diabetesTv;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final LinearLayout workTypeLayout;

  @NonNull
  public final TextView workTypeTv;

  /**
   * Arguments alternate LinearLayout and TextView, so any two layouts or any two text views could
   * be swapped without a compile error; bind must pass them in the declared order.
   */
  private FragmentWeightBasicData1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthdayLayout, @NonNull TextView birthdayTv,
      @NonNull LinearLayout diabetesLayout, @NonNull TextView diabetesTv,
      @NonNull LinearLayout heightLayout, @NonNull TextView heightTv,
      @NonNull LinearLayout sexLayout, @NonNull TextView sexTv,
      @NonNull LinearLayout workTypeLayout, @NonNull TextView workTypeTv) {
    this.rootView = rootView;
    this.birthdayLayout = birthdayLayout;
    this.birthdayTv = birthdayTv;
    this.diabetesLayout = diabetesLayout;
    this.diabetesTv = diabetesTv;
    this.heightLayout = heightLayout;
    this.heightTv = heightTv;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.workTypeLayout = workTypeLayout;
    this.workTypeTv = workTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBasicData1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBasicData1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind needs.
    // Attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_weight_basic_data_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBasicData1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from birthday_layout to work_type_tv. If only sex_tv is absent, the first seven
    // succeed, id is R.id.sex_tv at the break, and the last two are never searched.
    missingId: {
      id = R.id.birthday_layout;
      // Each Layout lookup casts to LinearLayout, so a view of another type under one of these ids
      // throws ClassCastException rather than the named-id error.
      LinearLayout birthdayLayout = (LinearLayout) rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = (TextView) rootView.findViewById(id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.diabetes_layout;
      LinearLayout diabetesLayout = (LinearLayout) rootView.findViewById(id);
      if (diabetesLayout == null) {
        break missingId;
      }

      id = R.id.diabetes_tv;
      TextView diabetesTv = (TextView) rootView.findViewById(id);
      if (diabetesTv == null) {
        break missingId;
      }

      id = R.id.height_layout;
      LinearLayout heightLayout = (LinearLayout) rootView.findViewById(id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = (TextView) rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayout sexLayout = (LinearLayout) rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = (TextView) rootView.findViewById(id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.work_type_layout;
      LinearLayout workTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (workTypeLayout == null) {
        break missingId;
      }

      id = R.id.work_type_tv;
      TextView workTypeTv = (TextView) rootView.findViewById(id);
      if (workTypeTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast and for getRoot.
      return new FragmentWeightBasicData1Binding((LinearLayout) rootView, birthdayLayout, birthdayTv,
          diabetesLayout, diabetesTv, heightLayout, heightTv, sexLayout, sexTv, workTypeLayout,
          workTypeTv);
    }
    // Only one id is ever reported per call, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
