/*
 * Exposes the views of the weight_target_state_item layout as public final fields. Its
 * LinearLayout root holds a CheckBox, a RoundedImageView, a nested LinearLayout and a TextView.
 * inflate produces the tree and passes the root to bind, which resolves all four ids in order and
 * builds the binding, or throws on the first id with no matching view.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

/**
 * Use the {@link #inflate} static method to create a new instance of
 * this class.
 */
@SuppressWarnings("unused")
public final class WeightTargetStateItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns whatever findViewById returns for target_box_item to this type, so that view must
   * be a CheckBox.
   */
  @NonNull
  public final CheckBox targetBoxItem;

  @NonNull
  public final RoundedImageView targetImageItem;

  @NonNull
  public final LinearLayout targetLayoutItem;

  @NonNull
  public final TextView targetNameTvItem;

  private WeightTargetStateItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox targetBoxItem, @NonNull RoundedImageView targetImageItem,
      @NonNull LinearLayout targetLayoutItem, @NonNull TextView targetNameTvItem) {
    this.rootView = rootView;
    this.targetBoxItem = targetBoxItem;
    this.targetImageItem = targetImageItem;
    this.targetLayoutItem = targetLayoutItem;
    this.targetNameTvItem = targetNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightTargetStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightTargetStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added
    // with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weight_target_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightTargetStateItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.target_box_item;
      // The lookup order decides which id is reported when several views are missing:
      // target_box_item is checked before target_image_item, and so on down to
      // target_name_tv_item.
      CheckBox targetBoxItem = rootView.findViewById(id);
      if (targetBoxItem == null) {
        break missingId;
      }

      id = R.id.target_image_item;
      RoundedImageView targetImageItem = rootView.findViewById(id);
      if (targetImageItem == null) {
        break missingId;
      }

      id = R.id.target_layout_item;
      LinearLayout targetLayoutItem = rootView.findViewById(id);
      if (targetLayoutItem == null) {
        break missingId;
      }

      id = R.id.target_name_tv_item;
      TextView targetNameTvItem = rootView.findViewById(id);
      if (targetNameTvItem == null) {
        break missingId;
      }

      return new WeightTargetStateItemBinding((LinearLayout) rootView, targetBoxItem,
          targetImageItem, targetLayoutItem, targetNameTvItem);
    }
    // Only reachable through a break, so id is the first id that found no view; the failure is
    // thrown as a NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
