/*
 * Binds the views of the update_app_dialog_layout layout: a title, scrollable content text, an OK
 * button, an image used as a cancel control and two layouts. Code that shows the dialog can set
 * its text and listeners through these fields. inflate builds the tree and passes it to bind. bind
 * looks up six children by ID in a fixed order and uses the root directly for the dialog layout
 * field. Any absent child stops binding with an exception that names it, so no holder is ever
 * returned with a missing view.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class UpdateAppDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout updateContentLayout;

  @NonNull
  public final ScrollView updateContentSv;

  @NonNull
  public final ImageView updateDialogCancelBtn;

  @NonNull
  public final TextView updateDialogContentTv;

  @NonNull
  public final LinearLayout updateDialogLayout;

  @NonNull
  public final Button updateDialogOkBtn;

  @NonNull
  public final TextView updateDialogTitleTv;

  private UpdateAppDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout updateContentLayout, @NonNull ScrollView updateContentSv,
      @NonNull ImageView updateDialogCancelBtn, @NonNull TextView updateDialogContentTv,
      @NonNull LinearLayout updateDialogLayout, @NonNull Button updateDialogOkBtn,
      @NonNull TextView updateDialogTitleTv) {
    this.rootView = rootView;
    this.updateContentLayout = updateContentLayout;
    this.updateContentSv = updateContentSv;
    this.updateDialogCancelBtn = updateDialogCancelBtn;
    this.updateDialogContentTv = updateDialogContentTv;
    this.updateDialogLayout = updateDialogLayout;
    this.updateDialogOkBtn = updateDialogOkBtn;
    this.updateDialogTitleTv = updateDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, as a dialog usually needs when its view is set on the window
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind requires.
    // Attaching to the parent is done afterwards, and only on request.
    View root = inflater.inflate(R.layout.update_app_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing ID is reported. If update_content_sv and update_dialog_ok_btn are
    // both absent, the message names update_content_sv because it is checked earlier.
    missingId: {
      id = R.id.update_content_layout;
      LinearLayout updateContentLayout = rootView.findViewById(id);
      if (updateContentLayout == null) {
        break missingId;
      }

      id = R.id.update_content_sv;
      ScrollView updateContentSv = rootView.findViewById(id);
      if (updateContentSv == null) {
        break missingId;
      }

      id = R.id.update_dialog_cancel_btn;
      ImageView updateDialogCancelBtn = rootView.findViewById(id);
      if (updateDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.update_dialog_content_tv;
      TextView updateDialogContentTv = rootView.findViewById(id);
      if (updateDialogContentTv == null) {
        break missingId;
      }

      // updateDialogLayout is the root itself, cast rather than found by ID. It is the same object
      // as getRoot() and cannot be missing.
      LinearLayout updateDialogLayout = (LinearLayout) rootView;

      id = R.id.update_dialog_ok_btn;
      Button updateDialogOkBtn = rootView.findViewById(id);
      if (updateDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.update_dialog_title_tv;
      TextView updateDialogTitleTv = rootView.findViewById(id);
      if (updateDialogTitleTv == null) {
        break missingId;
      }

      return new UpdateAppDialogLayoutBinding((LinearLayout) rootView, updateContentLayout,
          updateContentSv, updateDialogCancelBtn, updateDialogContentTv, updateDialogLayout,
          updateDialogOkBtn, updateDialogTitleTv);
    }
    // Reached only when a lookup returned null. id was set just before that lookup, so it names
    // the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
