/*
 * Gives typed access to the eight views of the activity_psychological_ready layout: an Actionbar,
 * one ImageView and six TextViews inside a LinearLayout root. Building an instance takes one path,
 * from inflate through bind to the private constructor. Bind searches for the eight IDs in a fixed
 * order and stops at the first one absent, so every instance a caller receives has all eight views
 * filled in. The object holds no state beyond these final references, fixed once at construction.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityPsychologicalReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView psyReadyDesTv;

  @NonNull
  public final TextView psyReadyEnglishTv;

  @NonNull
  public final TextView psyReadyFromTv;

  @NonNull
  public final ImageView psyReadyImage;

  @NonNull
  public final TextView psyReadyNameTv;

  @NonNull
  public final TextView psyReadyPeopleNumber;

  @NonNull
  public final TextView psyReadyStartTv;

  /**
   * Called only from bind once each of the eight lookups has succeeded; the argument order here
   * must match the order bind passes them in, since several arguments share the TextView type and
   * a swap would still compile.
   */
  private ActivityPsychologicalReadyBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull TextView psyReadyDesTv,
      @NonNull TextView psyReadyEnglishTv, @NonNull TextView psyReadyFromTv,
      @NonNull ImageView psyReadyImage, @NonNull TextView psyReadyNameTv,
      @NonNull TextView psyReadyPeopleNumber, @NonNull TextView psyReadyStartTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.psyReadyDesTv = psyReadyDesTv;
    this.psyReadyEnglishTv = psyReadyEnglishTv;
    this.psyReadyFromTv = psyReadyFromTv;
    this.psyReadyImage = psyReadyImage;
    this.psyReadyNameTv = psyReadyNameTv;
    this.psyReadyPeopleNumber = psyReadyPeopleNumber;
    this.psyReadyStartTv = psyReadyStartTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsychologicalReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsychologicalReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attach flag is honoured by the addView call below
    // instead, after inflation has used the parent only to build layout params.
    View root = inflater.inflate(R.layout.activity_psychological_ready, parent, false);
    // A true flag with a null parent makes the addView call throw, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsychologicalReadyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The lookups run in the field order; for example, if the first four views are found but
    // psy_ready_image is not, control breaks with id = R.id.psy_ready_image and the last three IDs
    // are never searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.psy_ready_des_tv;
      TextView psyReadyDesTv = rootView.findViewById(id);
      if (psyReadyDesTv == null) {
        break missingId;
      }

      id = R.id.psy_ready_english_tv;
      TextView psyReadyEnglishTv = rootView.findViewById(id);
      if (psyReadyEnglishTv == null) {
        break missingId;
      }

      id = R.id.psy_ready_from_tv;
      TextView psyReadyFromTv = rootView.findViewById(id);
      if (psyReadyFromTv == null) {
        break missingId;
      }

      // This is the only lookup of an ImageView; the others besides the Actionbar all expect
      // TextView, so a view found under an ID but of another type fails on the assignment with
      // ClassCastException.
      id = R.id.psy_ready_image;
      ImageView psyReadyImage = rootView.findViewById(id);
      if (psyReadyImage == null) {
        break missingId;
      }

      id = R.id.psy_ready_name_tv;
      TextView psyReadyNameTv = rootView.findViewById(id);
      if (psyReadyNameTv == null) {
        break missingId;
      }

      id = R.id.psy_ready_people_number;
      TextView psyReadyPeopleNumber = rootView.findViewById(id);
      if (psyReadyPeopleNumber == null) {
        break missingId;
      }

      id = R.id.psy_ready_start_tv;
      TextView psyReadyStartTv = rootView.findViewById(id);
      if (psyReadyStartTv == null) {
        break missingId;
      }

      // The cast assumes the root view is the layout's LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityPsychologicalReadyBinding((LinearLayout) rootView, actionbar,
          psyReadyDesTv, psyReadyEnglishTv, psyReadyFromTv, psyReadyImage, psyReadyNameTv,
          psyReadyPeopleNumber, psyReadyStartTv);
    }
    // Reached only through a break, when id names the view that findViewById could not find;
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
