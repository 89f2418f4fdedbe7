/*
 * Binds R.layout.item_chronic_disease_single_select_type, rooted at a LinearLayout, to a
 * FlowRadioGroup rbAnswer and a TextView tvQuestion. inflate hands the inflated root to bind,
 * which finds rb_answer and then tv_question, and throws NullPointerException naming the first one
 * it cannot find.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.FlowRadioGroup;
import com.tordania.fz_main.R;

public final class ItemChronicDiseaseSingleSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowRadioGroup rbAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Reached only through bind, so neither field is null.
   */
  private ItemChronicDiseaseSingleSelectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FlowRadioGroup rbAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.rbAnswer = rbAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChronicDiseaseSingleSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChronicDiseaseSingleSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attachToRoot false keeps the returned view as the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.item_chronic_disease_single_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChronicDiseaseSingleSelectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rb_answer;
      // The cast throws ClassCastException if the view with this id is not a FlowRadioGroup.
      FlowRadioGroup rbAnswer = (FlowRadioGroup) rootView.findViewById(id);
      if (rbAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemChronicDiseaseSingleSelectTypeBinding((LinearLayout) rootView, rbAnswer,
          tvQuestion);
    }
    // For example, when rb_answer is missing, id is R.id.rb_answer here and tv_question is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
