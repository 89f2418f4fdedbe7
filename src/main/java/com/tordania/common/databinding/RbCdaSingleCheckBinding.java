/*
 * Has no child views to look up: bind only casts the inflated root to RadioButton. Both inflate
 * overloads lead there, and the binding keeps that one reference.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@link RadioButton} representing the view {@code R.layout.rb_cda_single_check}.
 */
public final class RbCdaSingleCheckBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RbCdaSingleCheckBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RbCdaSingleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbCdaSingleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated view, not parent. When attachToParent
    // is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rb_cda_single_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbCdaSingleCheckBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast, with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast checks the root class at run time; any root other than a RadioButton or a subclass
    // throws ClassCastException.
    return new RbCdaSingleCheckBinding((RadioButton) rootView);
  }
}
