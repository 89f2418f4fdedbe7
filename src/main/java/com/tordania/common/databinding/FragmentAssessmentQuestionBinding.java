package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.CustomListView;

/**
 * A view binding for {@code fragment_assessment_question.xml} layout resource.
 * <p>
 * You can build view binding associated with a layout resource by invoking {@code inflate()}
 * methods of this class according tp your needs:
 * <ul>
 *     <li>{@link #inflate(LayoutInflater)} if you have {@link LayoutInflater}
 *     <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} if you have {@link LayoutInflater},
 *     {@link ViewGroup} and want to attach created view to parent
 *     <li>{@link #bind(View)} if you have inflated view manually
 * </ul>
 */
public final class FragmentAssessmentQuestionBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. The layout must hold both the input group and the option group,
   * because every view below is required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText questionInputEdit;

  @NonNull
  public final LinearLayout questionInputLayout;

  @NonNull
  public final TextView questionInputSubjectTv;

  @NonNull
  public final TextView questionInputUnitTv;

  @NonNull
  public final LinearLayout questionOptionLayout;

  @NonNull
  public final CustomListView questionOptionLv;

  @NonNull
  public final TextView questionOptionSubjectTv;

  /**
   * Fields come in lookup order, with the input views first and then the option views. Each is
   * guaranteed non-null by bind.
   */
  private FragmentAssessmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText questionInputEdit, @NonNull LinearLayout questionInputLayout,
      @NonNull TextView questionInputSubjectTv, @NonNull TextView questionInputUnitTv,
      @NonNull LinearLayout questionOptionLayout, @NonNull CustomListView questionOptionLv,
      @NonNull TextView questionOptionSubjectTv) {
    this.rootView = rootView;
    this.questionInputEdit = questionInputEdit;
    this.questionInputLayout = questionInputLayout;
    this.questionInputSubjectTv = questionInputSubjectTv;
    this.questionInputUnitTv = questionInputUnitTv;
    this.questionOptionLayout = questionOptionLayout;
    this.questionOptionLv = questionOptionLv;
    this.questionOptionSubjectTv = questionOptionSubjectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.fragment_assessment_question}
   * @return new instance of {@link FragmentAssessmentQuestionBinding}
   */
  @NonNull
  public static FragmentAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.fragment_assessment_question}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link FragmentAssessmentQuestionBinding}
   */
  @NonNull
  public static FragmentAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so the inflater returns
    // the root LinearLayout.
    View root = inflater.inflate(R.layout.fragment_assessment_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Simple factory method for performing view binding from root view instance.
   * @param rootView {@link View} instance similar to inflated by layout resource associated with
   * this view binding.
   * @return new instance of {@link FragmentAssessmentQuestionBinding}
   */
  @NonNull
  public static FragmentAssessmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order. The first one to return null ends the search, and id then
    // holds the ID that was not found.
    missingId: {
      id = R.id.question_input_edit;
      // findViewById searches the root and every descendant. A view under this ID that is not an
      // EditText throws ClassCastException, not the missing-view error.
      EditText questionInputEdit = rootView.findViewById(id);
      if (questionInputEdit == null) {
        break missingId;
      }

      id = R.id.question_input_layout;
      // This lookup is typed as LinearLayout. A different container under this ID fails at the
      // assignment.
      LinearLayout questionInputLayout = rootView.findViewById(id);
      if (questionInputLayout == null) {
        break missingId;
      }

      id = R.id.question_input_subject_tv;
      TextView questionInputSubjectTv = rootView.findViewById(id);
      if (questionInputSubjectTv == null) {
        break missingId;
      }

      id = R.id.question_input_unit_tv;
      TextView questionInputUnitTv = rootView.findViewById(id);
      if (questionInputUnitTv == null) {
        break missingId;
      }

      id = R.id.question_option_layout;
      LinearLayout questionOptionLayout = rootView.findViewById(id);
      if (questionOptionLayout == null) {
        break missingId;
      }

      // The view under this ID must be a CustomListView or a subclass. A plain ListView here would
      // throw ClassCastException.
      id = R.id.question_option_lv;
      CustomListView questionOptionLv = rootView.findViewById(id);
      if (questionOptionLv == null) {
        break missingId;
      }

      // This is the last lookup. For example, if only this view is missing, the six earlier
      // lookups still run before the error is thrown.
      id = R.id.question_option_subject_tv;
      TextView questionOptionSubjectTv = rootView.findViewById(id);
      if (questionOptionSubjectTv == null) {
        break missingId;
      }

      // The root cast runs after all seven lookups, so any missing view is reported before a root
      // that is not a LinearLayout.
      return new FragmentAssessmentQuestionBinding((LinearLayout) rootView, questionInputEdit,
          questionInputLayout, questionInputSubjectTv, questionInputUnitTv, questionOptionLayout,
          questionOptionLv, questionOptionSubjectTv);
    }
    // The resource name is in the form package:id/question_input_edit, and only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
