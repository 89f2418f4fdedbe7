/*
 * Holds the four views of the health_card_edit_item layout, an ImageView, a LinearLayout, a
 * TextView and a DKSwitchButton, under a LinearLayout root. Both inflate overloads lead to bind.
 * bind resolves card_drag_image, card_layout, card_name_tv and sw_btn in that order and returns
 * the holder only when all four exist.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKSwitchButton;
import com.tordania.health.R;

public final class HealthCardEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardDragImage;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final DKSwitchButton swBtn;

  private HealthCardEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardDragImage, @NonNull LinearLayout cardLayout,
      @NonNull TextView cardNameTv, @NonNull DKSwitchButton swBtn) {
    this.rootView = rootView;
    this.cardDragImage = cardDragImage;
    this.cardLayout = cardLayout;
    this.cardNameTv = cardNameTv;
    this.swBtn = swBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCardEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCardEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root stays the item's own view. addView below attaches
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.health_card_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCardEditItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // If card_drag_image and card_layout are found but card_name_tv is not, id is
    // R.id.card_name_tv on leaving this block. sw_btn is then never searched, and the throw names
    // card_name_tv.
    missingId: {
      id = R.id.card_drag_image;
      ImageView cardDragImage = (ImageView) rootView.findViewById(id);
      if (cardDragImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = (LinearLayout) rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = (TextView) rootView.findViewById(id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.sw_btn;
      // The sw_btn view must be a DKSwitchButton; another class throws ClassCastException here.
      DKSwitchButton swBtn = (DKSwitchButton) rootView.findViewById(id);
      if (swBtn == null) {
        break missingId;
      }

      return new HealthCardEditItemBinding((LinearLayout) rootView, cardDragImage, cardLayout,
          cardNameTv, swBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
