/*
 * Binds the guide_pager_item layout: a LinearLayout root holding a Button, an ImageView and two
 * TextViews for a name and a description. Every inflate call builds a new view tree and returns a
 * new holder for it, so separate inflates never share views. bind resolves the four ids in order;
 * if one is absent, it throws with that id's resource name, otherwise it creates the holder
 * through the private constructor.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class GuidePagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain Button; click handling is not set up here and is left to the code holding the binding.
   */
  @NonNull
  public final Button guideBtn;

  @NonNull
  public final TextView guideDesTv;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideNameTv;

  /**
   * Private, so instances come only from bind, which has already checked each of the four views
   * for null.
   */
  private GuidePagerItemBinding(@NonNull LinearLayout rootView, @NonNull Button guideBtn,
      @NonNull TextView guideDesTv, @NonNull ImageView guideImage, @NonNull TextView guideNameTv) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideDesTv = guideDesTv;
    this.guideImage = guideImage;
    this.guideNameTv = guideNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for the root; addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePagerItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Order is guide_btn, guide_des_tv, guide_image, guide_name_tv; with the image and the name
      // both missing, only guide_image is reported.
      Button guideBtn = rootView.findViewById(R.id.guide_btn);
      if (guideBtn == null) {
        id = R.id.guide_btn;
        break missingId;
      }
      TextView guideDesTv = rootView.findViewById(R.id.guide_des_tv);
      if (guideDesTv == null) {
        id = R.id.guide_des_tv;
        break missingId;
      }
      ImageView guideImage = rootView.findViewById(R.id.guide_image);
      if (guideImage == null) {
        id = R.id.guide_image;
        break missingId;
      }
      TextView guideNameTv = rootView.findViewById(R.id.guide_name_tv);
      if (guideNameTv == null) {
        id = R.id.guide_name_tv;
        break missingId;
      }
      // All four lookups succeeded to get here; the cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new GuidePagerItemBinding((LinearLayout) rootView, guideBtn, guideDesTv, guideImage,
          guideNameTv);
    }
    // getResourceName yields the full package:type/entry name for the first missing id, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
