/*
 * Gives typed access to the fifteen views of the health_card_1_item layout. Under a LinearLayout
 * root these are name, hint, source and time texts plus drink, smoke and water blocks, each block
 * a LinearLayout with value and unit TextViews. inflate creates the tree, adds it to a parent if
 * asked, and passes it to bind. bind checks the ids in alphabetical field order and builds the
 * holder only when every one resolves. A missing view aborts with a NullPointerException naming
 * the first absent id, so a partly bound card is never returned.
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

public final class HealthCard1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout healthCardDrinkLayout;

  @NonNull
  public final TextView healthCardDrinkUnitTv;

  @NonNull
  public final TextView healthCardDrinkValueTv;

  @NonNull
  public final TextView healthCardHintTv;

  /**
   * findViewById also matches the root itself, so this field may be the same object as rootView if
   * the root carries health_card_layout_item.
   */
  @NonNull
  public final LinearLayout healthCardLayoutItem;

  @NonNull
  public final TextView healthCardNameTv;

  @NonNull
  public final LinearLayout healthCardSmokeLayout;

  @NonNull
  public final TextView healthCardSmokeUnitTv;

  @NonNull
  public final TextView healthCardSmokeValueTv;

  @NonNull
  public final TextView healthCardSourceTv;

  @NonNull
  public final LinearLayout healthCardTimeLayout;

  @NonNull
  public final TextView healthCardTimeTv;

  @NonNull
  public final LinearLayout healthCardWaterLayout;

  @NonNull
  public final TextView healthCardWaterUnitTv;

  @NonNull
  public final TextView healthCardWaterValueTv;

  /**
   * Fifteen children follow the root in the same order as the fields and the lookups in bind. Many
   * are TextViews, so reordered arguments would still compile but bind the wrong views.
   */
  private HealthCard1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout healthCardDrinkLayout, @NonNull TextView healthCardDrinkUnitTv,
      @NonNull TextView healthCardDrinkValueTv, @NonNull TextView healthCardHintTv,
      @NonNull LinearLayout healthCardLayoutItem, @NonNull TextView healthCardNameTv,
      @NonNull LinearLayout healthCardSmokeLayout, @NonNull TextView healthCardSmokeUnitTv,
      @NonNull TextView healthCardSmokeValueTv, @NonNull TextView healthCardSourceTv,
      @NonNull LinearLayout healthCardTimeLayout, @NonNull TextView healthCardTimeTv,
      @NonNull LinearLayout healthCardWaterLayout, @NonNull TextView healthCardWaterUnitTv,
      @NonNull TextView healthCardWaterValueTv) {
    this.rootView = rootView;
    this.healthCardDrinkLayout = healthCardDrinkLayout;
    this.healthCardDrinkUnitTv = healthCardDrinkUnitTv;
    this.healthCardDrinkValueTv = healthCardDrinkValueTv;
    this.healthCardHintTv = healthCardHintTv;
    this.healthCardLayoutItem = healthCardLayoutItem;
    this.healthCardNameTv = healthCardNameTv;
    this.healthCardSmokeLayout = healthCardSmokeLayout;
    this.healthCardSmokeUnitTv = healthCardSmokeUnitTv;
    this.healthCardSmokeValueTv = healthCardSmokeValueTv;
    this.healthCardSourceTv = healthCardSourceTv;
    this.healthCardTimeLayout = healthCardTimeLayout;
    this.healthCardTimeTv = healthCardTimeTv;
    this.healthCardWaterLayout = healthCardWaterLayout;
    this.healthCardWaterUnitTv = healthCardWaterUnitTv;
    this.healthCardWaterValueTv = healthCardWaterValueTv;
  }

  /**
   * Narrows ViewBinding.getRoot to the layout's LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCard1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from the root's XML are not
    // applied; pass a parent to the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCard1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so root is the card's own LinearLayout and never parent, while
    // parent still shapes the layout params. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.health_card_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCard1ItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. If the three drink views resolve but health_card_hint_tv
    // does not, id ends as R.id.health_card_hint_tv and the eleven later ids are never searched.
    missingId: {
      id = R.id.health_card_drink_layout;
      // A view with the right id but the wrong class fails this cast with ClassCastException, not
      // with the missing-view message.
      LinearLayout healthCardDrinkLayout = (LinearLayout) rootView.findViewById(id);
      if (healthCardDrinkLayout == null) {
        break missingId;
      }

      id = R.id.health_card_drink_unit_tv;
      TextView healthCardDrinkUnitTv = (TextView) rootView.findViewById(id);
      if (healthCardDrinkUnitTv == null) {
        break missingId;
      }

      id = R.id.health_card_drink_value_tv;
      TextView healthCardDrinkValueTv = (TextView) rootView.findViewById(id);
      if (healthCardDrinkValueTv == null) {
        break missingId;
      }

      id = R.id.health_card_hint_tv;
      TextView healthCardHintTv = (TextView) rootView.findViewById(id);
      if (healthCardHintTv == null) {
        break missingId;
      }

      id = R.id.health_card_layout_item;
      LinearLayout healthCardLayoutItem = (LinearLayout) rootView.findViewById(id);
      if (healthCardLayoutItem == null) {
        break missingId;
      }

      id = R.id.health_card_name_tv;
      TextView healthCardNameTv = (TextView) rootView.findViewById(id);
      if (healthCardNameTv == null) {
        break missingId;
      }

      id = R.id.health_card_smoke_layout;
      LinearLayout healthCardSmokeLayout = (LinearLayout) rootView.findViewById(id);
      if (healthCardSmokeLayout == null) {
        break missingId;
      }

      id = R.id.health_card_smoke_unit_tv;
      TextView healthCardSmokeUnitTv = (TextView) rootView.findViewById(id);
      if (healthCardSmokeUnitTv == null) {
        break missingId;
      }

      id = R.id.health_card_smoke_value_tv;
      TextView healthCardSmokeValueTv = (TextView) rootView.findViewById(id);
      if (healthCardSmokeValueTv == null) {
        break missingId;
      }

      id = R.id.health_card_source_tv;
      TextView healthCardSourceTv = (TextView) rootView.findViewById(id);
      if (healthCardSourceTv == null) {
        break missingId;
      }

      id = R.id.health_card_time_layout;
      LinearLayout healthCardTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (healthCardTimeLayout == null) {
        break missingId;
      }

      id = R.id.health_card_time_tv;
      TextView healthCardTimeTv = (TextView) rootView.findViewById(id);
      if (healthCardTimeTv == null) {
        break missingId;
      }

      id = R.id.health_card_water_layout;
      LinearLayout healthCardWaterLayout = (LinearLayout) rootView.findViewById(id);
      if (healthCardWaterLayout == null) {
        break missingId;
      }

      id = R.id.health_card_water_unit_tv;
      TextView healthCardWaterUnitTv = (TextView) rootView.findViewById(id);
      if (healthCardWaterUnitTv == null) {
        break missingId;
      }

      id = R.id.health_card_water_value_tv;
      TextView healthCardWaterValueTv = (TextView) rootView.findViewById(id);
      if (healthCardWaterValueTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise
      // ClassCastException is thrown after all fifteen lookups succeeded.
      return new HealthCard1ItemBinding((LinearLayout) rootView, healthCardDrinkLayout,
          healthCardDrinkUnitTv, healthCardDrinkValueTv, healthCardHintTv, healthCardLayoutItem,
          healthCardNameTv, healthCardSmokeLayout, healthCardSmokeUnitTv, healthCardSmokeValueTv,
          healthCardSourceTv, healthCardTimeLayout, healthCardTimeTv, healthCardWaterLayout,
          healthCardWaterUnitTv, healthCardWaterValueTv);
    }
    // Converts the last id tried into its package:type/entry name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
