/*
 * Binds the search_head_view layout: a LinearLayout root holding a content LinearLayout and a
 * content text view. inflate inflates the root and optionally attaches it, then bind resolves both
 * children by id, content layout first. bind throws, naming whichever child is found missing
 * first.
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

public final class SearchHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id, so it is a different object from rootView unless the root itself
   * carries that id.
   */
  @NonNull
  public final LinearLayout searchHeadContentLayout;

  @NonNull
  public final TextView searchHeadContentTv;

  private SearchHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchHeadContentLayout, @NonNull TextView searchHeadContentTv) {
    this.rootView = rootView;
    this.searchHeadContentLayout = searchHeadContentLayout;
    this.searchHeadContentTv = searchHeadContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result as the layout's root. addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeadViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block names the id that failed.
    int id;
    missingId: {
      id = R.id.search_head_content_layout;
      LinearLayout searchHeadContentLayout = (LinearLayout) rootView.findViewById(id);
      if (searchHeadContentLayout == null) {
        break missingId;
      }

      id = R.id.search_head_content_tv;
      TextView searchHeadContentTv = (TextView) rootView.findViewById(id);
      if (searchHeadContentTv == null) {
        break missingId;
      }

      return new SearchHeadViewBinding((LinearLayout) rootView, searchHeadContentLayout,
          searchHeadContentTv);
    }
    // For example, if the content layout is present but the text view is absent, id is
    // search_head_content_tv when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
