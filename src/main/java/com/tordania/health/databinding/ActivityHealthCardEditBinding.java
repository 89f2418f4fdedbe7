/*
 * Binds the activity_health_card_edit layout, whose LinearLayout root holds an Actionbar and a
 * RecyclerView found by ID. inflate creates the tree and delegates to bind, which checks both
 * views and throws a NullPointerException naming the first absent ID. A returned binding therefore
 * always has non-null fields.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

public final class ActivityHealthCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final RecyclerView rv;

  private ActivityHealthCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. The optional addView
    // then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_health_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCardEditBinding bind(@NonNull View rootView) {
    int id;
    // actionbar is looked up before rv, so if both are missing the error names actionbar.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // Succeeds only if the view given to bind is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityHealthCardEditBinding((LinearLayout) rootView, actionbar, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
