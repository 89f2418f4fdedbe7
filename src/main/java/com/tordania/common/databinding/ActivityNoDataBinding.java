/*
 * Binds activity_no_data, a LinearLayout root containing an Actionbar, and exposes the Actionbar
 * as a typed field. inflate builds the tree and hands its root to bind, which finds the Actionbar
 * by ID or throws naming that ID.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  private ActivityNoDataBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar) {
    this.rootView = rootView;
    this.actionbar = actionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it is the view returned; addView then
    // attaches it only when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      return new ActivityNoDataBinding((LinearLayout) rootView, actionbar);
    }
    // With a single lookup, reaching here means the actionbar ID was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
