/*
 * Binds the default list popup: cancel and ok texts around an XListView, under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which finds all three children in order or
 * throws a NullPointerException naming the first one missing.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.xlistview.XListView;

public final class PopupDefaultListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCancelTv;

  /**
   * The layout must declare this ID as the project's XListView; another class under it makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final XListView popupDefaultListLv;

  @NonNull
  public final TextView popupOkTv;

  private PopupDefaultListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCancelTv, @NonNull XListView popupDefaultListLv,
      @NonNull TextView popupOkTv) {
    this.rootView = rootView;
    this.popupCancelTv = popupCancelTv;
    this.popupDefaultListLv = popupDefaultListLv;
    this.popupOkTv = popupOkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_default_list_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultListViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.popup_cancel_tv;
      TextView popupCancelTv = rootView.findViewById(id);
      if (popupCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_default_list_lv;
      XListView popupDefaultListLv = rootView.findViewById(id);
      if (popupDefaultListLv == null) {
        break missingId;
      }

      id = R.id.popup_ok_tv;
      TextView popupOkTv = rootView.findViewById(id);
      if (popupOkTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupDefaultListViewBinding((LinearLayout) rootView, popupCancelTv,
          popupDefaultListLv, popupOkTv);
    }
    // Example: a tree without popup_default_list_lv passes the cancel check and fails the second,
    // so the message names the list ID and popup_ok_tv is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
