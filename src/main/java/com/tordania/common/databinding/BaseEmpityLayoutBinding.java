/*
 * Binds the base_empity_layout view: a RelativeLayout root holding an ImageView and a TextView.
 * inflate creates the tree and calls bind, which looks up the image and text by ID. The root
 * itself also fills the empityLayout field, so getRoot and empityLayout return the same object.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class BaseEmpityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView empityImage;

  @NonNull
  public final RelativeLayout empityLayout;

  @NonNull
  public final TextView empityText;

  private BaseEmpityLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView empityImage,
      @NonNull RelativeLayout empityLayout, @NonNull TextView empityText) {
    this.rootView = rootView;
    this.empityImage = empityImage;
    this.empityLayout = empityLayout;
    this.empityText = empityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmpityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmpityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.base_empity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmpityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.empity_image;
      ImageView empityImage = rootView.findViewById(id);
      if (empityImage == null) {
        break missingId;
      }

      // No lookup here: the root is used directly, so id keeps R.id.empity_image and this step can
      // never be the one reported.
      RelativeLayout empityLayout = (RelativeLayout) rootView;

      id = R.id.empity_text;
      TextView empityText = rootView.findViewById(id);
      if (empityText == null) {
        break missingId;
      }

      // Both the first and third arguments are rootView cast to RelativeLayout; a root of another
      // type throws ClassCastException.
      return new BaseEmpityLayoutBinding((RelativeLayout) rootView, empityImage, empityLayout,
          empityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
