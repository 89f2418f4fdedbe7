/*
 * Binds a question row whose LinearLayout root holds one required TextView. inflate delegates to
 * bind, which looks up that view and throws NullPointerException naming its ID if it is absent.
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

public final class HealthHistoryQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyQuestionTvItem;

  private HealthHistoryQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyQuestionTvItem) {
    this.rootView = rootView;
    this.historyQuestionTvItem = historyQuestionTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthHistoryQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthHistoryQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.health_history_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthHistoryQuestionItemBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if replaces the labelled break block that the
    // multi-view bindings here use.
    int id = R.id.history_question_tv_item;
    TextView historyQuestionTvItem = rootView.findViewById(id);
    if (historyQuestionTvItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout happens after the lookup, so a missing view is reported before a
    // wrong root type.
    return new HealthHistoryQuestionItemBinding((LinearLayout) rootView, historyQuestionTvItem);
  }
}
