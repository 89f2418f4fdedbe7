/*
 * Binds a view inflated from the activity_weight_open layout and exposes three descendants as
 * non-null final fields: an action bar, a Button and a TextView. Both inflate overloads create the
 * view and pass it to bind. bind looks up the three ids in order and builds the binding only if
 * all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

public final class ActivityWeightOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Declared as Button, so the view with weight_open_btn must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button weightOpenBtn;

  @NonNull
  public final TextView weightOpenPeopleNumberTv;

  /**
   * Only bind calls this, after all three lookups have succeeded; each field is assigned once.
   */
  private ActivityWeightOpenBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull Button weightOpenBtn, @NonNull TextView weightOpenPeopleNumberTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.weightOpenBtn = weightOpenBtn;
    this.weightOpenPeopleNumberTv = weightOpenPeopleNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only for layout params. Attachment happens next and
    // requires a non-null parent when attachToParent is true. The view remains attached if bind
    // throws.
    View root = inflater.inflate(R.layout.activity_weight_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightOpenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first failed lookup leaves the block with id naming that view. For example, when
    // weight_open_btn is missing, id stays R.id.weight_open_btn and weight_open_people_number_tv
    // is never looked up.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.weight_open_btn;
      Button weightOpenBtn = rootView.findViewById(id);
      if (weightOpenBtn == null) {
        break missingId;
      }

      id = R.id.weight_open_people_number_tv;
      TextView weightOpenPeopleNumberTv = rootView.findViewById(id);
      if (weightOpenPeopleNumberTv == null) {
        break missingId;
      }

      // Runs only when all three views exist; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ActivityWeightOpenBinding((LinearLayout) rootView, actionbar, weightOpenBtn,
          weightOpenPeopleNumberTv);
    }
    // Resolves the id the block stopped on to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
