/*
 * Binds the search_default_history_item layout, exposing searchHistoryDeleteImageItem,
 * searchHistoryLayoutItem and searchHistoryNameTvItem from a LinearLayout root. inflate produces
 * the root and delegates to bind. bind resolves the three children by id and builds the binding
 * only when all are present; otherwise it throws with the missing id's resource name.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class SearchDefaultHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchHistoryDeleteImageItem;

  /**
   * Found by its own id, so it is whichever LinearLayout in the tree carries that id. That
   * includes the root only if the root has that id; it is not assumed to be the root.
   */
  @NonNull
  public final LinearLayout searchHistoryLayoutItem;

  @NonNull
  public final TextView searchHistoryNameTvItem;

  private SearchDefaultHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchHistoryDeleteImageItem,
      @NonNull LinearLayout searchHistoryLayoutItem, @NonNull TextView searchHistoryNameTvItem) {
    this.rootView = rootView;
    this.searchHistoryDeleteImageItem = searchHistoryDeleteImageItem;
    this.searchHistoryLayoutItem = searchHistoryLayoutItem;
    this.searchHistoryNameTvItem = searchHistoryNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDefaultHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked, so bind receives this
    // layout's root in every case.
    View root = inflater.inflate(R.layout.search_default_history_item, parent, false);
    // If parent is null while attachToParent is true, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_history_delete_image_item;
      ImageView searchHistoryDeleteImageItem = (ImageView) rootView.findViewById(id);
      if (searchHistoryDeleteImageItem == null) {
        break missingId;
      }

      id = R.id.search_history_layout_item;
      // This is a checked cast. If the view with this id is not a LinearLayout, a
      // ClassCastException escapes instead of the missing-view message.
      LinearLayout searchHistoryLayoutItem = (LinearLayout) rootView.findViewById(id);
      if (searchHistoryLayoutItem == null) {
        break missingId;
      }

      id = R.id.search_history_name_tv_item;
      TextView searchHistoryNameTvItem = (TextView) rootView.findViewById(id);
      if (searchHistoryNameTvItem == null) {
        break missingId;
      }

      return new SearchDefaultHistoryItemBinding((LinearLayout) rootView,
          searchHistoryDeleteImageItem, searchHistoryLayoutItem, searchHistoryNameTvItem);
    }
    // For example, if only the delete image is absent, the first lookup breaks out, neither other
    // lookup runs, and the message names search_history_delete_image_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
