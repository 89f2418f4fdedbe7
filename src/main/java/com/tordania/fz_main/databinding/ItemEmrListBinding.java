/*
 * Binds R.layout.item_emr_list, whose root is a RelativeLayout, to a Button btnView and four
 * TextViews. Either inflate overload inflates the layout and calls bind. bind checks btn_view,
 * tv_department, tv_doctor, tv_name and tv_time in that order, and builds the binding only when
 * all five exist. Otherwise it throws NullPointerException with the resource name of the first
 * missing id.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.fz_main.R;

public final class ItemEmrListBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls it only after every lookup succeeds, so each field is non-null.
   */
  private ItemEmrListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnView,
      @NonNull TextView tvDepartment, @NonNull TextView tvDoctor, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.tvDepartment = tvDepartment;
    this.tvDoctor = tvDoctor;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmrListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind. Attaching
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_emr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmrListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_view;
      // Throws ClassCastException if the view with id btn_view is not a Button.
      Button btnView = (Button) rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = (TextView) rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView tvDoctor = (TextView) rootView.findViewById(id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemEmrListBinding((RelativeLayout) rootView, btnView, tvDepartment, tvDoctor,
          tvName, tvTime);
    }
    // For example, if tv_doctor and tv_time are both missing, the lookup stops at tv_doctor, so
    // the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
