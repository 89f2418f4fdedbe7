/*
 * Binds the item_home_health_news_layout layout, whose root is a RelativeLayout, to a
 * RoundedImageView and two TextViews. The inflate overloads load the layout and hand it to bind.
 * Bind looks up the image, date and title views in that order and builds the binding only when all
 * three exist. Otherwise it throws a NullPointerException that names the missing ID.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class ItemHomeHealthNewsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's RoundedImageView; bind's assignment throws ClassCastException if the
   * layout puts a different class under this ID.
   */
  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeHealthNewsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the layout's root type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHealthNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHealthNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_health_news_layout, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHealthNewsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemHomeHealthNewsLayoutBinding((RelativeLayout) rootView, ivPicture, tvDate,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
