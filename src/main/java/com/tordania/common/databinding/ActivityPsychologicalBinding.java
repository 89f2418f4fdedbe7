/*
 * Gives typed access to the views of the activity_psychological layout: a LinearLayout root
 * holding an Actionbar, a FrameLayout and a TextView. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor. It checks every required ID before building the
 * object, so a caller only ever receives an instance whose views are all present.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityPsychologicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView psyTagTv;

  /**
   * Only bind reaches this constructor, and only after all three lookups returned a view, so no
   * field of a built instance is ever null.
   */
  private ActivityPsychologicalBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull FrameLayout container, @NonNull TextView psyTagTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.container = container;
    this.psyTagTv = psyTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsychologicalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsychologicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is handed the parent but told not to attach, so it can build layout params for
    // the root from the parent; attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_psychological, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsychologicalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // id always holds the last ID tried, so after a break it names the absent view; if the
    // FrameLayout is missing, control leaves with id = R.id.container and psy_tag_tv is never
    // searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.psy_tag_tv;
      TextView psyTagTv = rootView.findViewById(id);
      if (psyTagTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityPsychologicalBinding((LinearLayout) rootView, actionbar, container,
          psyTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in package:type/entry form,
    // rather than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
