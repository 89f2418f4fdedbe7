/*
 * Binds the views of the weight_menu_popup_view layout, a LinearLayout root holding three
 * TextViews and a nested LinearLayout, to public final fields. Callers obtain an instance through
 * inflate, which builds the tree and delegates to bind. bind either fills all four references or
 * throws, so the fields are never left null.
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

/**
 * Use the {@link #inflate} static method to create a new instance of
 * this class.
 */
@SuppressWarnings("unused")
public final class WeightMenuPopupViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weightPopupHistoryTv;

  /**
   * Separate from weightPopupPlanTv; bind requires both the weight_popup_plan_layout and
   * weight_popup_plan_tv ids to be present.
   */
  @NonNull
  public final LinearLayout weightPopupPlanLayout;

  @NonNull
  public final TextView weightPopupPlanTv;

  @NonNull
  public final TextView weightPopupRecordTv;

  private WeightMenuPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weightPopupHistoryTv, @NonNull LinearLayout weightPopupPlanLayout,
      @NonNull TextView weightPopupPlanTv, @NonNull TextView weightPopupRecordTv) {
    this.rootView = rootView;
    this.weightPopupHistoryTv = weightPopupHistoryTv;
    this.weightPopupPlanLayout = weightPopupPlanLayout;
    this.weightPopupPlanTv = weightPopupPlanTv;
    this.weightPopupRecordTv = weightPopupRecordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightMenuPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightMenuPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weight_menu_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightMenuPopupViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.weight_popup_history_tv;
      // This is the first lookup. If weight_popup_history_tv is absent, the break fires at once
      // and the error names it, even when other views are missing too.
      TextView weightPopupHistoryTv = rootView.findViewById(id);
      if (weightPopupHistoryTv == null) {
        break missingId;
      }

      id = R.id.weight_popup_plan_layout;
      LinearLayout weightPopupPlanLayout = rootView.findViewById(id);
      if (weightPopupPlanLayout == null) {
        break missingId;
      }

      id = R.id.weight_popup_plan_tv;
      TextView weightPopupPlanTv = rootView.findViewById(id);
      if (weightPopupPlanTv == null) {
        break missingId;
      }

      id = R.id.weight_popup_record_tv;
      TextView weightPopupRecordTv = rootView.findViewById(id);
      if (weightPopupRecordTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the unchecked cast requires the layout root
      // to be a LinearLayout.
      return new WeightMenuPopupViewBinding((LinearLayout) rootView, weightPopupHistoryTv,
          weightPopupPlanLayout, weightPopupPlanTv, weightPopupRecordTv);
    }
    // The message uses the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
