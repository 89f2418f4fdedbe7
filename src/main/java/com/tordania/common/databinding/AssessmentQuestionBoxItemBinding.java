/*
 * Wraps an assessment_question_box_item row: a LinearLayout root with a CheckBox, an inner
 * LinearLayout, a TextView and a plain View found by R.id.view_bottom_line_2. inflate builds the
 * tree and calls bind. bind looks up the four children in that fixed order. It either constructs
 * the binding with all of them or throws, naming the first ID it could not find. getRoot returns
 * the same root that bind received.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class AssessmentQuestionBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox assessmentQuestionOptionBoxItem;

  @NonNull
  public final LinearLayout assessmentQuestionOptionBoxLayoutItem;

  @NonNull
  public final TextView assessmentQuestionOptionBoxTvItem;

  /**
   * Typed as plain View, so any widget class under view_bottom_line_2 satisfies the lookup.
   */
  @NonNull
  public final View viewBottomLine2;

  private AssessmentQuestionBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox assessmentQuestionOptionBoxItem,
      @NonNull LinearLayout assessmentQuestionOptionBoxLayoutItem,
      @NonNull TextView assessmentQuestionOptionBoxTvItem, @NonNull View viewBottomLine2) {
    this.rootView = rootView;
    this.assessmentQuestionOptionBoxItem = assessmentQuestionOptionBoxItem;
    this.assessmentQuestionOptionBoxLayoutItem = assessmentQuestionOptionBoxLayoutItem;
    this.assessmentQuestionOptionBoxTvItem = assessmentQuestionOptionBoxTvItem;
    this.viewBottomLine2 = viewBottomLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentQuestionBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentQuestionBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false keeps sizing tied to the parent's layout
    // params, while attachToParent below decides whether the root is actually added.
    View root = inflater.inflate(R.layout.assessment_question_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentQuestionBoxItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump straight to the exception code after it,
    // while a full run returns from inside and never reaches that code.
    missingId: {
      id = R.id.assessment_question_option_box_item;
      CheckBox assessmentQuestionOptionBoxItem = rootView.findViewById(id);
      if (assessmentQuestionOptionBoxItem == null) {
        break missingId;
      }

      id = R.id.assessment_question_option_box_layout_item;
      LinearLayout assessmentQuestionOptionBoxLayoutItem = rootView.findViewById(id);
      if (assessmentQuestionOptionBoxLayoutItem == null) {
        break missingId;
      }

      id = R.id.assessment_question_option_box_tv_item;
      TextView assessmentQuestionOptionBoxTvItem = rootView.findViewById(id);
      if (assessmentQuestionOptionBoxTvItem == null) {
        break missingId;
      }

      // If only this last lookup fails, the message names view_bottom_line_2 even though the three
      // lookups before it succeeded.
      id = R.id.view_bottom_line_2;
      View viewBottomLine2 = rootView.findViewById(id);
      if (viewBottomLine2 == null) {
        break missingId;
      }

      return new AssessmentQuestionBoxItemBinding((LinearLayout) rootView,
          assessmentQuestionOptionBoxItem, assessmentQuestionOptionBoxLayoutItem,
          assessmentQuestionOptionBoxTvItem, viewBottomLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
