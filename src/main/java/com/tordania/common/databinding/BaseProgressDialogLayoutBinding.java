/*
 * Binds base_progress_dialog_layout: a LinearLayout root holding three ImageViews, a TextView and
 * a RelativeLayout found under R.id.view. inflate builds the tree and calls bind, which resolves
 * the five children in declaration order. bind creates the binding only when all five exist;
 * otherwise it throws, naming the first missing ID. The root and every child reference stay fixed
 * for the binding's lifetime.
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

public final class BaseProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFailure;

  @NonNull
  public final ImageView imageviewProgressSpinner;

  @NonNull
  public final ImageView imageviewSuccess;

  @NonNull
  public final TextView textviewMessage;

  /**
   * Looked up as a child under R.id.view, not the root; getRoot returns the outer LinearLayout
   * instead.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Private: bind is the only caller, so all six arguments are already checked non-null.
   */
  private BaseProgressDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewFailure, @NonNull ImageView imageviewProgressSpinner,
      @NonNull ImageView imageviewSuccess, @NonNull TextView textviewMessage,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.imageviewFailure = imageviewFailure;
    this.imageviewProgressSpinner = imageviewProgressSpinner;
    this.imageviewSuccess = imageviewSuccess;
    this.textviewMessage = textviewMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here. The root joins parent just below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.base_progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageview_failure;
      ImageView imageviewFailure = rootView.findViewById(id);
      if (imageviewFailure == null) {
        break missingId;
      }

      id = R.id.imageview_progress_spinner;
      ImageView imageviewProgressSpinner = rootView.findViewById(id);
      if (imageviewProgressSpinner == null) {
        break missingId;
      }

      id = R.id.imageview_success;
      ImageView imageviewSuccess = rootView.findViewById(id);
      if (imageviewSuccess == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all five views were found. For example, a layout
      // without R.id.view fails here after the three images and the message have passed.
      id = R.id.view;
      RelativeLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new BaseProgressDialogLayoutBinding((LinearLayout) rootView, imageviewFailure,
          imageviewProgressSpinner, imageviewSuccess, textviewMessage, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
