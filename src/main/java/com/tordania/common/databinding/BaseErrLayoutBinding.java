/*
 * Binds base_err_layout: a RelativeLayout root containing an ImageView, a TextView and a
 * LinearLayout. inflate hands the new tree to bind, which finds err_image, err_tv and load_layout
 * by ID and reuses the root as errLayout. The binding is built only when those three lookups
 * succeed. As a result, getRoot and errLayout are one object and no field is null.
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

public final class BaseErrLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errImage;

  @NonNull
  public final RelativeLayout errLayout;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final LinearLayout loadLayout;

  private BaseErrLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errImage,
      @NonNull RelativeLayout errLayout, @NonNull TextView errTv,
      @NonNull LinearLayout loadLayout) {
    this.rootView = rootView;
    this.errImage = errImage;
    this.errLayout = errLayout;
    this.errTv = errTv;
    this.loadLayout = loadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseErrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below is the only attachment; that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_err_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseErrLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.err_image;
      ImageView errImage = rootView.findViewById(id);
      if (errImage == null) {
        break missingId;
      }

      // The root stands in for errLayout without a search, so id still holds R.id.err_image here
      // until the next assignment replaces it.
      RelativeLayout errLayout = (RelativeLayout) rootView;

      id = R.id.err_tv;
      TextView errTv = rootView.findViewById(id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.load_layout;
      LinearLayout loadLayout = rootView.findViewById(id);
      if (loadLayout == null) {
        break missingId;
      }

      return new BaseErrLayoutBinding((RelativeLayout) rootView, errImage, errLayout, errTv,
          loadLayout);
    }
    // Reached only through a break, with id naming err_image, err_tv or load_layout, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
