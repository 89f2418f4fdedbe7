/*
 * Gives typed access to the views of one medical report detail information item, whose root is a
 * LinearLayout. Callers either use inflate, which builds the view tree and passes it to bind, or
 * call bind on a tree built elsewhere. bind looks up seven child views by ID in a fixed order and
 * throws on the first one it cannot find, so a constructed instance has every field set.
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
import com.tordania.common.widget.CustomListView;

public final class MedicalReportDetailInformationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRDIDoctorTvItem;

  /**
   * The layout must declare this ID as the project's CustomListView; any other view class under it
   * makes bind throw ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final CustomListView mRDILvItem;

  @NonNull
  public final TextView mRDIResultTvItem;

  @NonNull
  public final TextView mRDITitleDesTvItem;

  @NonNull
  public final TextView mRDITitleTvItem;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  private MedicalReportDetailInformationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mRDIDoctorTvItem, @NonNull CustomListView mRDILvItem,
      @NonNull TextView mRDIResultTvItem, @NonNull TextView mRDITitleDesTvItem,
      @NonNull TextView mRDITitleTvItem, @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.mRDIDoctorTvItem = mRDIDoctorTvItem;
    this.mRDILvItem = mRDILvItem;
    this.mRDIResultTvItem = mRDIResultTvItem;
    this.mRDITitleDesTvItem = mRDITitleDesTvItem;
    this.mRDITitleTvItem = mRDITitleTvItem;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalReportDetailInformationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the view stays detached,
    // so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalReportDetailInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the item root rather than the
    // parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.medical_report_detail_information_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalReportDetailInformationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, when the lookup returns null, it still names the
      // view that was not found.
      id = R.id.m_r_d_i_doctor_tv_item;
      TextView mRDIDoctorTvItem = rootView.findViewById(id);
      if (mRDIDoctorTvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_lv_item;
      CustomListView mRDILvItem = rootView.findViewById(id);
      if (mRDILvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_result_tv_item;
      TextView mRDIResultTvItem = rootView.findViewById(id);
      if (mRDIResultTvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_title_des_tv_item;
      TextView mRDITitleDesTvItem = rootView.findViewById(id);
      if (mRDITitleDesTvItem == null) {
        break missingId;
      }

      id = R.id.m_r_d_i_title_tv_item;
      TextView mRDITitleTvItem = rootView.findViewById(id);
      if (mRDITitleTvItem == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other type throws ClassCastException
      // here even when all seven children were found.
      return new MedicalReportDetailInformationItemBinding((LinearLayout) rootView,
          mRDIDoctorTvItem, mRDILvItem, mRDIResultTvItem, mRDITitleDesTvItem, mRDITitleTvItem,
          viewBottomLine, viewTopLine);
    }
    // Example: if m_r_d_i_result_tv_item is absent, the doctor and list lookups pass and the third
    // fails, so the message gives that ID's full package:id/name and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
