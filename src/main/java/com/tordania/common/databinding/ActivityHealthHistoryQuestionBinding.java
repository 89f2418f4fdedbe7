/*
 * Binds the health history question layout: an Actionbar, a CustomGridView, a name TextView and a
 * commit Button under a LinearLayout root. Both inflate overloads build the tree and hand it to
 * bind. bind looks up the four children in order and builds the binding only if all are present.
 * Otherwise it throws, naming the first missing id.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.CustomGridView;

public final class ActivityHealthHistoryQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Typed as the project's CustomGridView, so the view in the layout under health_history_gv must
   * be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CustomGridView healthHistoryGv;

  @NonNull
  public final TextView healthHistoryNameTv;

  @NonNull
  public final Button healthHistoryQuestionCommitBtn;

  private ActivityHealthHistoryQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull CustomGridView healthHistoryGv,
      @NonNull TextView healthHistoryNameTv, @NonNull Button healthHistoryQuestionCommitBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.healthHistoryGv = healthHistoryGv;
    this.healthHistoryNameTv = healthHistoryNameTv;
    this.healthHistoryQuestionCommitBtn = healthHistoryQuestionCommitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root to parent only when attachToParent is true;
   * parent must be non-null in that case.
   */
  @NonNull
  public static ActivityHealthHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_history_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthHistoryQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Searches actionbar, then health_history_gv, then health_history_name_tv, then
    // health_history_question_commit_btn. For example, if only the button is absent, the first
    // three lookups succeed and the message names the button.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.health_history_gv;
      CustomGridView healthHistoryGv = rootView.findViewById(id);
      if (healthHistoryGv == null) {
        break missingId;
      }

      id = R.id.health_history_name_tv;
      TextView healthHistoryNameTv = rootView.findViewById(id);
      if (healthHistoryNameTv == null) {
        break missingId;
      }

      id = R.id.health_history_question_commit_btn;
      Button healthHistoryQuestionCommitBtn = rootView.findViewById(id);
      if (healthHistoryQuestionCommitBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even when all four
      // children were found.
      return new ActivityHealthHistoryQuestionBinding((LinearLayout) rootView, actionbar,
          healthHistoryGv, healthHistoryNameTv, healthHistoryQuestionCommitBtn);
    }
    // Reached only by a break; getResourceName turns the failed id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
