/*
 * Binds the family-history item layout: a LinearLayout root holding a nested LinearLayout, a
 * TextView and a divider View, all exposed as final fields. Either inflate overload ends in bind.
 * bind resolves the three children by ID in order and constructs the binding only when all exist,
 * so callers can use the fields without null checks.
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

public final class HealthFamilyHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout familyHistoryLayoutItem;

  @NonNull
  public final TextView familyHistoryNameTvItem;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private; bind calls it only after confirming that each of the three views is present.
   */
  private HealthFamilyHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout familyHistoryLayoutItem, @NonNull TextView familyHistoryNameTvItem,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.familyHistoryLayoutItem = familyHistoryLayoutItem;
    this.familyHistoryNameTvItem = familyHistoryNameTvItem;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params, and addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.health_family_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks go layout, name text, bottom line. With the name text and the bottom line both
   * missing, the message names family_history_name_tv_item, because the first gap found ends the
   * search.
   */
  @NonNull
  public static HealthFamilyHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.family_history_layout_item;
      LinearLayout familyHistoryLayoutItem = rootView.findViewById(id);
      if (familyHistoryLayoutItem == null) {
        break missingId;
      }

      id = R.id.family_history_name_tv_item;
      TextView familyHistoryNameTvItem = rootView.findViewById(id);
      if (familyHistoryNameTvItem == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a wrong root type shows
      // up as ClassCastException.
      return new HealthFamilyHistoryItemBinding((LinearLayout) rootView, familyHistoryLayoutItem,
          familyHistoryNameTvItem, viewBottomLine);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
