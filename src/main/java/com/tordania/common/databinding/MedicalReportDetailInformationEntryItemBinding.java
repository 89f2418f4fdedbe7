/*
 * Binds the medical_report_detail_information_entry_item layout: a LinearLayout root and three
 * TextViews for an entry's name, unit and value. Both inflate overloads end in bind. Bind resolves
 * the three IDs in that order and throws a NullPointerException naming the first one absent from
 * the inflated tree.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class MedicalReportDetailInformationEntryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRDIEntryNameTvItem;

  @NonNull
  public final TextView mRDIEntryUnitTvItem;

  @NonNull
  public final TextView mRDIEntryValueTvItem;

  /**
   * Parameter order is name, unit, value. All three share the TextView type, so a swapped call
   * would compile and bind the wrong views.
   */
  private MedicalReportDetailInformationEntryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mRDIEntryNameTvItem, @NonNull TextView mRDIEntryUnitTvItem,
      @NonNull TextView mRDIEntryValueTvItem) {
    this.rootView = rootView;
    this.mRDIEntryNameTvItem = mRDIEntryNameTvItem;
    this.mRDIEntryUnitTvItem = mRDIEntryUnitTvItem;
    this.mRDIEntryValueTvItem = mRDIEntryValueTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalReportDetailInformationEntryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes get no LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalReportDetailInformationEntryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only, never attaching during inflation.
    View root = inflater.inflate(R.layout.medical_report_detail_information_entry_item, parent,
        false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalReportDetailInformationEntryItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id holding that lookup's ID, skipping
    // construction.
    missingId: {
      id = R.id.m_r_d_i_entry_name_tv_item;
      TextView mRDIEntryNameTvItem = rootView.findViewById(id);
      if (mRDIEntryNameTvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_entry_unit_tv_item;
      TextView mRDIEntryUnitTvItem = rootView.findViewById(id);
      if (mRDIEntryUnitTvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_entry_value_tv_item;
      TextView mRDIEntryValueTvItem = rootView.findViewById(id);
      if (mRDIEntryValueTvItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MedicalReportDetailInformationEntryItemBinding((LinearLayout) rootView,
          mRDIEntryNameTvItem, mRDIEntryUnitTvItem, mRDIEntryValueTvItem);
    }
    // Reached only through a break, so id always names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
