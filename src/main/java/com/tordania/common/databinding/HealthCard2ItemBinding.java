/*
 * Wraps a card layout whose root is a RelativeLayout and exposes its ten child views as non-null
 * final fields: six TextViews, three LinearLayouts and one ImageView. Both inflate overloads end
 * in bind, and callers with an already inflated root can call bind directly. bind looks up every
 * child by ID in a fixed order and builds the instance only when all are found. A returned binding
 * therefore never holds a null field.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class HealthCard2ItemBinding implements ViewBinding {
  /**
   * Root of the layout, stored after bind casts the incoming view to RelativeLayout; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView healthCardHintTv;

  @NonNull
  public final ImageView healthCardImageItem;

  @NonNull
  public final LinearLayout healthCardLayoutItem;

  @NonNull
  public final TextView healthCardNameTv;

  @NonNull
  public final TextView healthCardSourceTv;

  @NonNull
  public final LinearLayout healthCardTimeLayout;

  @NonNull
  public final TextView healthCardTimeTv;

  @NonNull
  public final TextView healthCardUnitTv;

  @NonNull
  public final LinearLayout healthCardValueLayout;

  @NonNull
  public final TextView healthCardValueTv;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private HealthCard2ItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView healthCardHintTv,
      @NonNull ImageView healthCardImageItem, @NonNull LinearLayout healthCardLayoutItem,
      @NonNull TextView healthCardNameTv, @NonNull TextView healthCardSourceTv,
      @NonNull LinearLayout healthCardTimeLayout, @NonNull TextView healthCardTimeTv,
      @NonNull TextView healthCardUnitTv, @NonNull LinearLayout healthCardValueLayout,
      @NonNull TextView healthCardValueTv) {
    this.rootView = rootView;
    this.healthCardHintTv = healthCardHintTv;
    this.healthCardImageItem = healthCardImageItem;
    this.healthCardLayoutItem = healthCardLayoutItem;
    this.healthCardNameTv = healthCardNameTv;
    this.healthCardSourceTv = healthCardSourceTv;
    this.healthCardTimeLayout = healthCardTimeLayout;
    this.healthCardTimeTv = healthCardTimeTv;
    this.healthCardUnitTv = healthCardUnitTv;
    this.healthCardValueLayout = healthCardValueLayout;
    this.healthCardValueTv = healthCardValueTv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static HealthCard2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCard2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent serves only for layout params; attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.health_card_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order written below. If both health_card_name_tv and health_card_value_tv
   * are absent, the exception names health_card_name_tv, because it is checked first.
   */
  @NonNull
  public static HealthCard2ItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.health_card_hint_tv;
      TextView healthCardHintTv = rootView.findViewById(id);
      if (healthCardHintTv == null) {
        break missingId;
      }

      id = R.id.health_card_image_item;
      ImageView healthCardImageItem = rootView.findViewById(id);
      if (healthCardImageItem == null) {
        break missingId;
      }

      id = R.id.health_card_layout_item;
      LinearLayout healthCardLayoutItem = rootView.findViewById(id);
      if (healthCardLayoutItem == null) {
        break missingId;
      }

      id = R.id.health_card_name_tv;
      TextView healthCardNameTv = rootView.findViewById(id);
      if (healthCardNameTv == null) {
        break missingId;
      }

      id = R.id.health_card_source_tv;
      TextView healthCardSourceTv = rootView.findViewById(id);
      if (healthCardSourceTv == null) {
        break missingId;
      }

      id = R.id.health_card_time_layout;
      LinearLayout healthCardTimeLayout = rootView.findViewById(id);
      if (healthCardTimeLayout == null) {
        break missingId;
      }

      id = R.id.health_card_time_tv;
      TextView healthCardTimeTv = rootView.findViewById(id);
      if (healthCardTimeTv == null) {
        break missingId;
      }

      id = R.id.health_card_unit_tv;
      TextView healthCardUnitTv = rootView.findViewById(id);
      if (healthCardUnitTv == null) {
        break missingId;
      }

      id = R.id.health_card_value_layout;
      LinearLayout healthCardValueLayout = rootView.findViewById(id);
      if (healthCardValueLayout == null) {
        break missingId;
      }

      id = R.id.health_card_value_tv;
      TextView healthCardValueTv = rootView.findViewById(id);
      if (healthCardValueTv == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all ten lookups succeed. A root of another type
      // therefore fails with ClassCastException, not with a missing-view message.
      return new HealthCard2ItemBinding((RelativeLayout) rootView, healthCardHintTv,
          healthCardImageItem, healthCardLayoutItem, healthCardNameTv, healthCardSourceTv,
          healthCardTimeLayout, healthCardTimeTv, healthCardUnitTv, healthCardValueLayout,
          healthCardValueTv);
    }
    // Reached only through a break, with id still holding the ID whose lookup gave null.
    // getResourceName turns that number into the readable package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
