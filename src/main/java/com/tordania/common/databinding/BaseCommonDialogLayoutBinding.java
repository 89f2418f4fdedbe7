/*
 * Holds the views of the base_common_dialog_layout layout: a LinearLayout root with cancel and OK
 * Buttons and title and content TextViews. Inflation goes through inflate, which defers to bind.
 * bind finds the four children by ID and builds the binding only when all of them exist. The
 * fields are final, so one binding always refers to the tree it was bound to.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class BaseCommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commonDialogCancelBtn;

  @NonNull
  public final TextView commonDialogContentTv;

  @NonNull
  public final Button commonDialogOkBtn;

  @NonNull
  public final TextView commonDialogTitleTv;

  /**
   * Takes the already verified views from bind and cannot be reached from outside the class.
   */
  private BaseCommonDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button commonDialogCancelBtn, @NonNull TextView commonDialogContentTv,
      @NonNull Button commonDialogOkBtn, @NonNull TextView commonDialogTitleTv) {
    this.rootView = rootView;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogContentTv = commonDialogContentTv;
    this.commonDialogOkBtn = commonDialogOkBtn;
    this.commonDialogTitleTv = commonDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent only as a source of layout params. Attachment happens just
    // below and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.base_common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run cancel button, content, OK button, title. The first null one sets the reported
    // ID, so with both buttons absent only common_dialog_cancel_btn is named.
    missingId: {
      id = R.id.common_dialog_cancel_btn;
      Button commonDialogCancelBtn = rootView.findViewById(id);
      if (commonDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_content_tv;
      TextView commonDialogContentTv = rootView.findViewById(id);
      if (commonDialogContentTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_ok_btn;
      Button commonDialogOkBtn = rootView.findViewById(id);
      if (commonDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      TextView commonDialogTitleTv = rootView.findViewById(id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new BaseCommonDialogLayoutBinding((LinearLayout) rootView, commonDialogCancelBtn,
          commonDialogContentTv, commonDialogOkBtn, commonDialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
