/*
 * Gives typed access to the CustomGridView inside the serve_head_view layout, whose root must be a
 * LinearLayout. The inflate overloads create the tree and defer to bind. bind performs the single
 * ID lookup and throws with the resource name if the grid is absent.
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
import com.tordania.common.widget.CustomGridView;

public final class ServeHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView serviceGridView;

  private ServeHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView serviceGridView) {
    this.rootView = rootView;
    this.serviceGridView = serviceGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself, so bind always receives this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.serve_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServeHeadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view there are two outcomes: the grid is found and the holder is returned,
    // or id is service_grid_view when the exception is raised.
    missingId: {
      id = R.id.service_grid_view;
      CustomGridView serviceGridView = rootView.findViewById(id);
      if (serviceGridView == null) {
        break missingId;
      }

      return new ServeHeadViewBinding((LinearLayout) rootView, serviceGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
