/*
 * Wraps the weight_history_2_item layout: a LinearLayout root with a nested LinearLayout, three
 * TextViews and a RoundedImageView, each exposed as a non-null public field. inflate creates the
 * tree and bind locates every child by id. The private constructor only stores what bind found, so
 * an instance exists only when all five views were present.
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

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

/**
 * Use the {@link #inflate} static method to create a new instance of
 * this class.
 */
@SuppressWarnings("unused")
public final class WeightHistory2ItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayoutItem;

  @NonNull
  public final TextView fatTvItem;

  @NonNull
  public final TextView timeTvItem;

  /**
   * Declared as RoundedImageView, so the view under type_image_item must be that class or a
   * subclass. Otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView typeImageItem;

  @NonNull
  public final TextView weightTvItem;

  private WeightHistory2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayoutItem, @NonNull TextView fatTvItem,
      @NonNull TextView timeTvItem, @NonNull RoundedImageView typeImageItem,
      @NonNull TextView weightTvItem) {
    this.rootView = rootView;
    this.contentLayoutItem = contentLayoutItem;
    this.fatTvItem = fatTvItem;
    this.timeTvItem = timeTvItem;
    this.typeImageItem = typeImageItem;
    this.weightTvItem = weightTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightHistory2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that handle the root themselves; no parent is given for layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightHistory2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weight_history_2_item, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; it may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightHistory2ItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout_item;
      LinearLayout contentLayoutItem = rootView.findViewById(id);
      if (contentLayoutItem == null) {
        break missingId;
      }

      id = R.id.fat_tv_item;
      TextView fatTvItem = rootView.findViewById(id);
      if (fatTvItem == null) {
        break missingId;
      }

      id = R.id.time_tv_item;
      TextView timeTvItem = rootView.findViewById(id);
      if (timeTvItem == null) {
        break missingId;
      }

      id = R.id.type_image_item;
      RoundedImageView typeImageItem = rootView.findViewById(id);
      if (typeImageItem == null) {
        break missingId;
      }

      id = R.id.weight_tv_item;
      TextView weightTvItem = rootView.findViewById(id);
      if (weightTvItem == null) {
        break missingId;
      }

      return new WeightHistory2ItemBinding((LinearLayout) rootView, contentLayoutItem, fatTvItem,
          timeTvItem, typeImageItem, weightTvItem);
    }
    // getResourceName maps the numeric id back to a package:type/name string. For example, it
    // gives the name of fat_tv_item when that is the first view found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
