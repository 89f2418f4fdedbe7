/*
 * Binds the information_popup_item layout, a LinearLayout root holding one TextView, either by
 * inflating it or by wrapping a view that already exists.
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

public final class InformationPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView informationPopupNameTvItem;

  private InformationPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView informationPopupNameTvItem) {
    this.rootView = rootView;
    this.informationPopupNameTvItem = informationPopupNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attaching is done separately below.
    View root = inflater.inflate(R.layout.information_popup_item, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationPopupItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Only one lookup exists here, so any failure reports the popup name view's ID.
    missingId: {
      id = R.id.information_popup_name_tv_item;
      TextView informationPopupNameTvItem = rootView.findViewById(id);
      if (informationPopupNameTvItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new InformationPopupItemBinding((LinearLayout) rootView, informationPopupNameTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
