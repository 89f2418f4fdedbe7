/*
 * Wraps an assessment_question_radio_item row: a LinearLayout root, a RadioButton, an inner
 * LinearLayout, a TextView and a View under R.id.view_bottom_line_1. Callers either inflate a
 * fresh tree through the inflate overloads or pass an existing tree to bind. Both paths end in
 * bind, which checks the four children in order. A returned binding always holds non-null
 * references, and the failure path throws before any instance is made.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class AssessmentQuestionRadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton assessmentQuestionOptionRadioItem;

  @NonNull
  public final LinearLayout assessmentQuestionOptionRadioLayoutItem;

  @NonNull
  public final TextView assessmentQuestionOptionRadioTvItem;

  @NonNull
  public final View viewBottomLine1;

  /**
   * All five references are set once here and, being final, are never replaced; binding a
   * different tree needs another bind call and a new instance.
   */
  private AssessmentQuestionRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton assessmentQuestionOptionRadioItem,
      @NonNull LinearLayout assessmentQuestionOptionRadioLayoutItem,
      @NonNull TextView assessmentQuestionOptionRadioTvItem, @NonNull View viewBottomLine1) {
    this.rootView = rootView;
    this.assessmentQuestionOptionRadioItem = assessmentQuestionOptionRadioItem;
    this.assessmentQuestionOptionRadioLayoutItem = assessmentQuestionOptionRadioLayoutItem;
    this.assessmentQuestionOptionRadioTvItem = assessmentQuestionOptionRadioTvItem;
    this.viewBottomLine1 = viewBottomLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentQuestionRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentQuestionRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it right
    // after inflation.
    View root = inflater.inflate(R.layout.assessment_question_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentQuestionRadioItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.assessment_question_option_radio_item;
      RadioButton assessmentQuestionOptionRadioItem = rootView.findViewById(id);
      if (assessmentQuestionOptionRadioItem == null) {
        break missingId;
      }

      // Each lookup overwrites id first, so if this one fails the exception names
      // assessment_question_option_radio_layout_item, not the radio button found just before.
      id = R.id.assessment_question_option_radio_layout_item;
      LinearLayout assessmentQuestionOptionRadioLayoutItem = rootView.findViewById(id);
      if (assessmentQuestionOptionRadioLayoutItem == null) {
        break missingId;
      }

      id = R.id.assessment_question_option_radio_tv_item;
      TextView assessmentQuestionOptionRadioTvItem = rootView.findViewById(id);
      if (assessmentQuestionOptionRadioTvItem == null) {
        break missingId;
      }

      id = R.id.view_bottom_line_1;
      View viewBottomLine1 = rootView.findViewById(id);
      if (viewBottomLine1 == null) {
        break missingId;
      }

      return new AssessmentQuestionRadioItemBinding((LinearLayout) rootView,
          assessmentQuestionOptionRadioItem, assessmentQuestionOptionRadioLayoutItem,
          assessmentQuestionOptionRadioTvItem, viewBottomLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
