/*
 * Binds a view inflated from the activity_weight_detail layout and exposes nine of its descendants
 * as non-null final fields. These include a CustomGridView, a TagCloudView, a RoundedImageView and
 * a RelativeLayout alongside several text views. Both inflate overloads create the view and hand
 * it to bind. bind looks the ids up one by one and either calls the private constructor or throws
 * a NullPointerException naming the first id not found.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.TagCloudView;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

public final class ActivityWeightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final CustomGridView gv;

  @NonNull
  public final TagCloudView tagView;

  @NonNull
  public final RoundedImageView typeImage;

  @NonNull
  public final TextView typeInfoTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Typed as RelativeLayout, so the view with weight_layout must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout weightLayout;

  @NonNull
  public final TextView weightTv;

  /**
   * Only bind invokes this, and only after all nine views were found, so every field it sets is
   * non-null.
   */
  private ActivityWeightDetailBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextView dateTv, @NonNull CustomGridView gv, @NonNull TagCloudView tagView,
      @NonNull RoundedImageView typeImage, @NonNull TextView typeInfoTv, @NonNull TextView typeTv,
      @NonNull RelativeLayout weightLayout, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.dateTv = dateTv;
    this.gv = gv;
    this.tagView = tagView;
    this.typeImage = typeImage;
    this.typeInfoTv = typeInfoTv;
    this.typeTv = typeTv;
    this.weightLayout = weightLayout;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only supplies layout params. attachToParent
    // true needs a non-null parent, and the view stays attached if bind then throws.
    View root = inflater.inflate(R.layout.activity_weight_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the nine ids; the root must be a LinearLayout because
   * of the final cast.
   */
  @NonNull
  public static ActivityWeightDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Breaking out leaves id at the first id that was not found. For example, a layout missing gv
    // is reported as gv after actionbar and date_tv succeed, and tag_view onward is skipped.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.gv;
      CustomGridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagCloudView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.type_image;
      RoundedImageView typeImage = rootView.findViewById(id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.type_info_tv;
      TextView typeInfoTv = rootView.findViewById(id);
      if (typeInfoTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      RelativeLayout weightLayout = rootView.findViewById(id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; a root of another type fails here with
      // ClassCastException.
      return new ActivityWeightDetailBinding((LinearLayout) rootView, actionbar, dateTv, gv, tagView,
          typeImage, typeInfoTv, typeTv, weightLayout, weightTv);
    }
    // Converts the id the block stopped on into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
