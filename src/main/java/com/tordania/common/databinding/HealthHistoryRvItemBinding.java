/*
 * Binds a history list row: a LinearLayout root with two TextViews, an ImageView, a nested
 * RelativeLayout and a separator View. inflate builds the view tree and hands it to bind. bind
 * fetches the five children by ID in a fixed order and throws on the first one missing; otherwise
 * it returns a binding whose fields are all non-null.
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

public final class HealthHistoryRvItemBinding implements ViewBinding {
  /**
   * Root of the row, stored after the cast in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView healthHistoryEnglishTvItem;

  @NonNull
  public final ImageView healthHistoryImageItem;

  @NonNull
  public final RelativeLayout healthHistoryLayout;

  @NonNull
  public final TextView healthHistoryNameTvItem;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, which passes views it has already null-checked.
   */
  private HealthHistoryRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView healthHistoryEnglishTvItem, @NonNull ImageView healthHistoryImageItem,
      @NonNull RelativeLayout healthHistoryLayout, @NonNull TextView healthHistoryNameTvItem,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.healthHistoryEnglishTvItem = healthHistoryEnglishTvItem;
    this.healthHistoryImageItem = healthHistoryImageItem;
    this.healthHistoryLayout = healthHistoryLayout;
    this.healthHistoryNameTvItem = healthHistoryNameTvItem;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.health_history_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go English text, image, inner layout, name text, line. If health_history_image_item
   * and view_line are both missing, only health_history_image_item appears in the exception.
   */
  @NonNull
  public static HealthHistoryRvItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.health_history_english_tv_item;
      TextView healthHistoryEnglishTvItem = rootView.findViewById(id);
      if (healthHistoryEnglishTvItem == null) {
        break missingId;
      }

      id = R.id.health_history_image_item;
      ImageView healthHistoryImageItem = rootView.findViewById(id);
      if (healthHistoryImageItem == null) {
        break missingId;
      }

      id = R.id.health_history_layout;
      RelativeLayout healthHistoryLayout = rootView.findViewById(id);
      if (healthHistoryLayout == null) {
        break missingId;
      }

      id = R.id.health_history_name_tv_item;
      TextView healthHistoryNameTvItem = rootView.findViewById(id);
      if (healthHistoryNameTvItem == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a wrong root type only surfaces once every child
      // has been found.
      return new HealthHistoryRvItemBinding((LinearLayout) rootView, healthHistoryEnglishTvItem,
          healthHistoryImageItem, healthHistoryLayout, healthHistoryNameTvItem, viewLine);
    }
    // id still holds the failed lookup's ID here, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
