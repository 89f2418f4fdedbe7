/*
 * Binds the search_tab_view layout, whose root is an Actionbar that also serves as the actionbar
 * field. It also exposes a cancel text view, a ClearEditText and a LinearLayout. inflate inflates
 * the root and optionally attaches it before calling bind. bind casts the root, then resolves the
 * other three views by id and throws, naming the first one absent.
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

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.ClearEditText;
import com.tordania.health.R;

public final class SearchTabViewBinding implements ViewBinding {
  @NonNull
  private final Actionbar rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final LinearLayout searchLayout;

  private SearchTabViewBinding(@NonNull Actionbar rootView, @NonNull Actionbar actionbar,
      @NonNull TextView searchCancelTv, @NonNull ClearEditText searchEdit,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.searchCancelTv = searchCancelTv;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public Actionbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always gets the Actionbar root, never the parent.
    View root = inflater.inflate(R.layout.search_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for. A root that is not an Actionbar throws
      // ClassCastException before any id lookup and without the missing-view message.
      Actionbar actionbar = (Actionbar) rootView;

      id = R.id.search_cancel_tv;
      TextView searchCancelTv = (TextView) rootView.findViewById(id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The view at search_edit is cast to ClearEditText; a view of another class there throws
      // ClassCastException.
      ClearEditText searchEdit = (ClearEditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The same Actionbar is passed twice: once as the root and once as the actionbar field.
      return new SearchTabViewBinding((Actionbar) rootView, actionbar, searchCancelTv, searchEdit,
          searchLayout);
    }
    // For example, if the cancel text view is found but search_edit is missing, the break leaves
    // id at search_edit and search_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
