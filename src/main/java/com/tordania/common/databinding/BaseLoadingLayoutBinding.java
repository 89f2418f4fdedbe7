/*
 * Binds base_loading_layout: a RelativeLayout root with a LoadProgressBar and a TextView. inflate
 * passes the new tree to bind, which finds load and load_text by ID and reuses the root as
 * loadingLayout. loadingLayout and getRoot therefore return the same view. Because load is
 * assigned to a LoadProgressBar, the view under R.id.load must be a LoadProgressBar, or the
 * assignment throws ClassCastException.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.LoadProgressBar;

public final class BaseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadProgressBar load;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final RelativeLayout loadingLayout;

  private BaseLoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LoadProgressBar load,
      @NonNull TextView loadText, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.load = load;
    this.loadText = loadText;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.load;
      LoadProgressBar load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = rootView.findViewById(id);
      if (loadText == null) {
        break missingId;
      }

      // The root is taken as loadingLayout after both lookups, so a failure can only name load or
      // load_text.
      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      // rootView is cast twice to RelativeLayout; any other root type throws ClassCastException.
      return new BaseLoadingLayoutBinding((RelativeLayout) rootView, load, loadText, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
