/*
 * Binds the health_assessment_rep_item layout: a LinearLayout root with date, name and state
 * TextViews, an inner LinearLayout and a top line view. inflate builds the tree and calls bind.
 * bind looks up the five ids in the order of the fields. When all five are present, the private
 * constructor stores them in final fields; otherwise bind throws with the resource name of the
 * first missing id.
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

public final class HealthAssessmentRepItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assessmentRepDateTvItem;

  /**
   * A LinearLayout nested inside the LinearLayout root, bound separately from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout assessmentRepLayoutItem;

  @NonNull
  public final TextView assessmentRepNameTvItem;

  @NonNull
  public final TextView assessmentRepStateTvItem;

  /**
   * Typed as plain View, so any view class under id view_top_line satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Private; bind is the only caller and passes views it has already found non-null.
   */
  private HealthAssessmentRepItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessmentRepDateTvItem, @NonNull LinearLayout assessmentRepLayoutItem,
      @NonNull TextView assessmentRepNameTvItem, @NonNull TextView assessmentRepStateTvItem,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.assessmentRepDateTvItem = assessmentRepDateTvItem;
    this.assessmentRepLayoutItem = assessmentRepLayoutItem;
    this.assessmentRepNameTvItem = assessmentRepNameTvItem;
    this.assessmentRepStateTvItem = assessmentRepStateTvItem;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Returns the root LinearLayout given to bind, the view a caller places in a container when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthAssessmentRepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthAssessmentRepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A container that adds children itself, such as a RecyclerView, must be passed with
    // attachToParent false; otherwise the addView below gives the root a parent before the
    // container adds it, and that second add fails because the view already has a parent.
    View root = inflater.inflate(R.layout.health_assessment_rep_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthAssessmentRepItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups go date, layout, name, state, then top line; if the name and the top line were
      // both absent, the exception would name assessment_rep_name_tv_item only.
      TextView assessmentRepDateTvItem = rootView.findViewById(R.id.assessment_rep_date_tv_item);
      if (assessmentRepDateTvItem == null) {
        id = R.id.assessment_rep_date_tv_item;
        break missingId;
      }
      LinearLayout assessmentRepLayoutItem = rootView.findViewById(R.id.assessment_rep_layout_item);
      if (assessmentRepLayoutItem == null) {
        id = R.id.assessment_rep_layout_item;
        break missingId;
      }
      TextView assessmentRepNameTvItem = rootView.findViewById(R.id.assessment_rep_name_tv_item);
      if (assessmentRepNameTvItem == null) {
        id = R.id.assessment_rep_name_tv_item;
        break missingId;
      }
      // A view of the wrong class under this id fails the cast on assignment with
      // ClassCastException rather than reaching the missing-view exception.
      TextView assessmentRepStateTvItem = rootView.findViewById(R.id.assessment_rep_state_tv_item);
      if (assessmentRepStateTvItem == null) {
        id = R.id.assessment_rep_state_tv_item;
        break missingId;
      }
      View viewTopLine = rootView.findViewById(R.id.view_top_line);
      if (viewTopLine == null) {
        id = R.id.view_top_line;
        break missingId;
      }
      // Reached only after all five lookups succeed; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new HealthAssessmentRepItemBinding((LinearLayout) rootView,
          assessmentRepDateTvItem, assessmentRepLayoutItem, assessmentRepNameTvItem,
          assessmentRepStateTvItem, viewTopLine);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
