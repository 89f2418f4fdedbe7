/*
 * Binds one popup list row: a content text and a bottom divider view under a LinearLayout root.
 * inflate creates the row and passes it to bind, which throws NullPointerException if either child
 * is missing.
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

public final class PopupDeafultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupContentTvItem;

  @NonNull
  public final View viewBottomLine;

  private PopupDeafultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupContentTvItem, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.popupContentTvItem = popupContentTvItem;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeafultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeafultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToRoot false, the parent's layout params type is used for the
    // row root's layout_* attributes while attachment is left to the next lines.
    View root = inflater.inflate(R.layout.popup_deafult_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeafultListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.popup_content_tv_item;
      TextView popupContentTvItem = rootView.findViewById(id);
      if (popupContentTvItem == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // The divider is looked up as a plain View, so any view class under this ID is accepted.
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new PopupDeafultListItemBinding((LinearLayout) rootView, popupContentTvItem,
          viewBottomLine);
    }
    // Example: a row with the text but no view_bottom_line fails the second check, so the message
    // names view_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
