/*
 * Gives typed access to the activity_psychological_result layout: an Actionbar, two Buttons, an
 * ImageView and two TextViews under a LinearLayout root. Both inflate overloads inflate the layout
 * and hand the root to bind, which resolves six IDs in order. If all resolve it builds the
 * instance through the private constructor; at the first one missing it throws with that view's
 * resource name. Click handling and content are left to the caller, as this class only holds the
 * references.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityPsychologicalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final Button psyResultAgainBtn;

  @NonNull
  public final TextView psyResultDetailsTv;

  @NonNull
  public final ImageView psyResultImage;

  @NonNull
  public final Button psyResultMoreBtn;

  @NonNull
  public final TextView psyResultTv;

  private ActivityPsychologicalResultBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull Button psyResultAgainBtn,
      @NonNull TextView psyResultDetailsTv, @NonNull ImageView psyResultImage,
      @NonNull Button psyResultMoreBtn, @NonNull TextView psyResultTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.psyResultAgainBtn = psyResultAgainBtn;
    this.psyResultDetailsTv = psyResultDetailsTv;
    this.psyResultImage = psyResultImage;
    this.psyResultMoreBtn = psyResultMoreBtn;
    this.psyResultTv = psyResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsychologicalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsychologicalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and the attach happens below.
    View root = inflater.inflate(R.layout.activity_psychological_result, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsychologicalResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // id is set before each lookup so that after a break it still names the view not found; if
    // psy_result_more_btn is absent, the Actionbar, both the first Button and the details TextView
    // and the ImageView are found, then control breaks with id = R.id.psy_result_more_btn.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.psy_result_again_btn;
      Button psyResultAgainBtn = rootView.findViewById(id);
      if (psyResultAgainBtn == null) {
        break missingId;
      }

      id = R.id.psy_result_details_tv;
      TextView psyResultDetailsTv = rootView.findViewById(id);
      if (psyResultDetailsTv == null) {
        break missingId;
      }

      id = R.id.psy_result_image;
      ImageView psyResultImage = rootView.findViewById(id);
      if (psyResultImage == null) {
        break missingId;
      }

      id = R.id.psy_result_more_btn;
      Button psyResultMoreBtn = rootView.findViewById(id);
      if (psyResultMoreBtn == null) {
        break missingId;
      }

      id = R.id.psy_result_tv;
      TextView psyResultTv = rootView.findViewById(id);
      if (psyResultTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new ActivityPsychologicalResultBinding((LinearLayout) rootView, actionbar,
          psyResultAgainBtn, psyResultDetailsTv, psyResultImage, psyResultMoreBtn, psyResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, carrying the resource name that
    // getResourceName gave for the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
