/*
 * Binds a view inflated from R.layout.popup_sex_view to two CheckedTextViews and three TextViews,
 * with a LinearLayout root. inflate creates the view tree and hands its root to bind. bind looks
 * up all five IDs in order and either wraps the views it found or throws a NullPointerException
 * naming the first one that is absent.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class PopupSexViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkboxTextManTv;

  @NonNull
  public final CheckedTextView checkboxTextWomanTv;

  @NonNull
  public final TextView popupSexCancelTv;

  @NonNull
  public final TextView popupSexOkTv;

  @NonNull
  public final TextView popupSexTitleTv;

  private PopupSexViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkboxTextManTv, @NonNull CheckedTextView checkboxTextWomanTv,
      @NonNull TextView popupSexCancelTv, @NonNull TextView popupSexOkTv,
      @NonNull TextView popupSexTitleTv) {
    this.rootView = rootView;
    this.checkboxTextManTv = checkboxTextManTv;
    this.checkboxTextWomanTv = checkboxTextWomanTv;
    this.popupSexCancelTv = popupSexCancelTv;
    this.popupSexOkTv = popupSexOkTv;
    this.popupSexTitleTv = popupSexTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root comes back for bind rather than parent;
    // parent still decides the layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_sex_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSexViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the same order the constructor takes its arguments. If two views are absent,
    // say popup_sex_ok_tv and popup_sex_title_tv, the break fires at popup_sex_ok_tv and only that
    // name appears in the message.
    missingId: {
      id = R.id.checkbox_text_man_tv;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // whose ID matches.
      CheckedTextView checkboxTextManTv = rootView.findViewById(id);
      if (checkboxTextManTv == null) {
        break missingId;
      }

      id = R.id.checkbox_text_woman_tv;
      CheckedTextView checkboxTextWomanTv = rootView.findViewById(id);
      if (checkboxTextWomanTv == null) {
        break missingId;
      }

      id = R.id.popup_sex_cancel_tv;
      TextView popupSexCancelTv = rootView.findViewById(id);
      if (popupSexCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_sex_ok_tv;
      TextView popupSexOkTv = rootView.findViewById(id);
      if (popupSexOkTv == null) {
        break missingId;
      }

      id = R.id.popup_sex_title_tv;
      TextView popupSexTitleTv = rootView.findViewById(id);
      if (popupSexTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five views are non-null; a root of another
      // class throws ClassCastException here.
      return new PopupSexViewBinding((LinearLayout) rootView, checkboxTextManTv,
          checkboxTextWomanTv, popupSexCancelTv, popupSexOkTv, popupSexTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
