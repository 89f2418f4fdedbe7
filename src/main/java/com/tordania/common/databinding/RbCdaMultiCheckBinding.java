/*
 * With no child views to resolve, bind only casts the inflated root, and both inflate overloads
 * end there, so the binding keeps a single reference.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@link CheckBox} representing the view {@code R.layout.rb_cda_multi_check}.
 */
public final class RbCdaMultiCheckBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private RbCdaMultiCheckBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static RbCdaMultiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbCdaMultiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.rb_cda_multi_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbCdaMultiCheckBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CheckBox or a subclass throws ClassCastException.
    return new RbCdaMultiCheckBinding((CheckBox) rootView);
  }
}
