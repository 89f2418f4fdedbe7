/*
 * Binds the search_default_result_item layout, whose LinearLayout root holds one required text
 * view; inflate creates the root and bind looks that view up.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class SearchDefaultResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchResultNameTvItem;

  private SearchDefaultResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchResultNameTvItem) {
    this.rootView = rootView;
    this.searchResultNameTvItem = searchResultNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDefaultResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root stays detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root. When attaching is
    // requested, it needs a non-null parent.
    View root = inflater.inflate(R.layout.search_default_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultResultItemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: a failed lookup throws at once,
    // naming this id through getResourceName.
    int id = R.id.search_result_name_tv_item;
    TextView searchResultNameTvItem = (TextView) rootView.findViewById(id);
    if (searchResultNameTvItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SearchDefaultResultItemBinding((LinearLayout) rootView, searchResultNameTvItem);
  }
}
