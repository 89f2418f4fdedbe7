/*
 * Binds one item of the assess_pick_med_item layout: a LinearLayout root holding a CheckBox, two
 * TextViews and an inner LinearLayout. The inflate overloads create the tree and defer to bind.
 * bind fetches the four children in order and stops at the first one that is absent. Only a full
 * set reaches the private constructor, so no field is ever null.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class AssessPickMedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox assessPickCheckBoxItem;

  @NonNull
  public final TextView assessPickMedDateTvItem;

  @NonNull
  public final TextView assessPickMedHospitalTvItem;

  @NonNull
  public final LinearLayout assessPickMedLayoutItem;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private AssessPickMedItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox assessPickCheckBoxItem, @NonNull TextView assessPickMedDateTvItem,
      @NonNull TextView assessPickMedHospitalTvItem,
      @NonNull LinearLayout assessPickMedLayoutItem) {
    this.rootView = rootView;
    this.assessPickCheckBoxItem = assessPickCheckBoxItem;
    this.assessPickMedDateTvItem = assessPickMedDateTvItem;
    this.assessPickMedHospitalTvItem = assessPickMedHospitalTvItem;
    this.assessPickMedLayoutItem = assessPickMedLayoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessPickMedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no
    // parent-derived layout params, which suits callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessPickMedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assess_pick_med_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessPickMedItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.assess_pick_check_box_item;
      CheckBox assessPickCheckBoxItem = rootView.findViewById(id);
      if (assessPickCheckBoxItem == null) {
        break missingId;
      }

      id = R.id.assess_pick_med_date_tv_item;
      TextView assessPickMedDateTvItem = rootView.findViewById(id);
      if (assessPickMedDateTvItem == null) {
        break missingId;
      }

      id = R.id.assess_pick_med_hospital_tv_item;
      TextView assessPickMedHospitalTvItem = rootView.findViewById(id);
      if (assessPickMedHospitalTvItem == null) {
        break missingId;
      }

      id = R.id.assess_pick_med_layout_item;
      LinearLayout assessPickMedLayoutItem = rootView.findViewById(id);
      if (assessPickMedLayoutItem == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a LinearLayout or the cast throws
      // ClassCastException.
      return new AssessPickMedItemBinding((LinearLayout) rootView, assessPickCheckBoxItem,
          assessPickMedDateTvItem, assessPickMedHospitalTvItem, assessPickMedLayoutItem);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the
    // NullPointerException below names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
