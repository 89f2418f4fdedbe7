/*
 * Wraps the risk_assess_item layout in a holder with typed fields for its four text views and an
 * inner layout, so an item view can be filled without repeated lookups. inflate creates the tree
 * under an optional parent and passes it to bind. bind resolves every child by ID and constructs
 * the holder only once all five are found. A missing child ends in an exception that names its
 * resource.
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

public final class RiskAssessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assessInfoTvItem;

  @NonNull
  public final LinearLayout assessLayoutItem;

  @NonNull
  public final TextView assessNameTvItem;

  @NonNull
  public final TextView assessPriceTvItem;

  @NonNull
  public final TextView assessStateTvItem;

  private RiskAssessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessInfoTvItem, @NonNull LinearLayout assessLayoutItem,
      @NonNull TextView assessNameTvItem, @NonNull TextView assessPriceTvItem,
      @NonNull TextView assessStateTvItem) {
    this.rootView = rootView;
    this.assessInfoTvItem = assessInfoTvItem;
    this.assessLayoutItem = assessLayoutItem;
    this.assessNameTvItem = assessNameTvItem;
    this.assessPriceTvItem = assessPriceTvItem;
    this.assessStateTvItem = assessStateTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiskAssessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiskAssessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself. Attaching here would make inflate return
    // the parent, and the lookups in bind would then run against the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.risk_assess_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiskAssessItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left at the first missing view, so id holds that view's ID. For example, if
    // assess_name_tv_item is absent, the message names it even when assess_price_tv_item and
    // assess_state_tv_item are absent too.
    missingId: {
      id = R.id.assess_info_tv_item;
      TextView assessInfoTvItem = rootView.findViewById(id);
      if (assessInfoTvItem == null) {
        break missingId;
      }

      id = R.id.assess_layout_item;
      LinearLayout assessLayoutItem = rootView.findViewById(id);
      if (assessLayoutItem == null) {
        break missingId;
      }

      id = R.id.assess_name_tv_item;
      TextView assessNameTvItem = rootView.findViewById(id);
      if (assessNameTvItem == null) {
        break missingId;
      }

      id = R.id.assess_price_tv_item;
      TextView assessPriceTvItem = rootView.findViewById(id);
      if (assessPriceTvItem == null) {
        break missingId;
      }

      id = R.id.assess_state_tv_item;
      TextView assessStateTvItem = rootView.findViewById(id);
      if (assessStateTvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and this happens
      // only after all five lookups have succeeded.
      return new RiskAssessItemBinding((LinearLayout) rootView, assessInfoTvItem, assessLayoutItem,
          assessNameTvItem, assessPriceTvItem, assessStateTvItem);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
