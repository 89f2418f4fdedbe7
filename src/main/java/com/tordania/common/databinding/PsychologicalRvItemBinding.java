/*
 * Binds a view inflated from R.layout.psychological_rv_item to nine child views under a
 * LinearLayout root: six TextViews, a RoundedImageView, a RelativeLayout and a plain View. inflate
 * builds the tree and passes its root to bind. bind looks up every ID in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first ID that has no view.
 * The binding stores references only; it sets no text, image or listener.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class PsychologicalRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView psyGoAnswerTvItem;

  @NonNull
  public final TextView psyHotTvItem;

  @NonNull
  public final RoundedImageView psyLayoutImageItem;

  /**
   * psyLayoutItem is a container inside the root, not the root itself; getRoot returns the outer
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout psyLayoutItem;

  @NonNull
  public final TextView psyNameTvItem;

  @NonNull
  public final TextView psyPeopleNumberTvItem;

  @NonNull
  public final TextView psyQuestionNumberTvItem;

  @NonNull
  public final TextView psyTimeTvItem;

  /**
   * Typed as plain View, so any view class placed under view_bottom_line is accepted.
   */
  @NonNull
  public final View viewBottomLine;

  private PsychologicalRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView psyGoAnswerTvItem, @NonNull TextView psyHotTvItem,
      @NonNull RoundedImageView psyLayoutImageItem, @NonNull RelativeLayout psyLayoutItem,
      @NonNull TextView psyNameTvItem, @NonNull TextView psyPeopleNumberTvItem,
      @NonNull TextView psyQuestionNumberTvItem, @NonNull TextView psyTimeTvItem,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.psyGoAnswerTvItem = psyGoAnswerTvItem;
    this.psyHotTvItem = psyHotTvItem;
    this.psyLayoutImageItem = psyLayoutImageItem;
    this.psyLayoutItem = psyLayoutItem;
    this.psyNameTvItem = psyNameTvItem;
    this.psyPeopleNumberTvItem = psyPeopleNumberTvItem;
    this.psyQuestionNumberTvItem = psyQuestionNumberTvItem;
    this.psyTimeTvItem = psyTimeTvItem;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsychologicalRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsychologicalRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root rather than parent. When parent
    // is given it still decides the layout params the root receives. The manual addView below
    // needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.psychological_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsychologicalRvItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break from any of the nine checks skips the return and reaches the error path with id on
    // the failed lookup. For example, if the first four views are found but psy_name_tv_item is
    // not, the message names package:id/psy_name_tv_item and the remaining four IDs are never
    // checked.
    missingId: {
      id = R.id.psy_go_answer_tv_item;
      TextView psyGoAnswerTvItem = rootView.findViewById(id);
      if (psyGoAnswerTvItem == null) {
        break missingId;
      }

      id = R.id.psy_hot_tv_item;
      TextView psyHotTvItem = rootView.findViewById(id);
      if (psyHotTvItem == null) {
        break missingId;
      }

      id = R.id.psy_layout_image_item;
      RoundedImageView psyLayoutImageItem = rootView.findViewById(id);
      if (psyLayoutImageItem == null) {
        break missingId;
      }

      id = R.id.psy_layout_item;
      // findViewById searches rootView and all of its descendants, so each ID may sit anywhere in
      // the tree, not only among rootView's direct children.
      RelativeLayout psyLayoutItem = rootView.findViewById(id);
      if (psyLayoutItem == null) {
        break missingId;
      }

      id = R.id.psy_name_tv_item;
      TextView psyNameTvItem = rootView.findViewById(id);
      if (psyNameTvItem == null) {
        break missingId;
      }

      id = R.id.psy_people_number_tv_item;
      TextView psyPeopleNumberTvItem = rootView.findViewById(id);
      if (psyPeopleNumberTvItem == null) {
        break missingId;
      }

      id = R.id.psy_question_number_tv_item;
      TextView psyQuestionNumberTvItem = rootView.findViewById(id);
      if (psyQuestionNumberTvItem == null) {
        break missingId;
      }

      id = R.id.psy_time_tv_item;
      TextView psyTimeTvItem = rootView.findViewById(id);
      if (psyTimeTvItem == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayout throws ClassCastException
      // after all nine lookups pass.
      return new PsychologicalRvItemBinding((LinearLayout) rootView, psyGoAnswerTvItem, psyHotTvItem,
          psyLayoutImageItem, psyLayoutItem, psyNameTvItem, psyPeopleNumberTvItem,
          psyQuestionNumberTvItem, psyTimeTvItem, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
