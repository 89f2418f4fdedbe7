/*
 * Gives typed access to the actionbar, five text views and the button of the activity_sport_record
 * layout. inflate builds the layout and delegates to bind. bind looks up each child by ID in a
 * fixed order and constructs the binding only after all are found, so a returned instance never
 * holds a null field. The first ID not found ends the lookups and is named in a
 * NullPointerException.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

public final class ActivitySportRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView sportCountTimeTv;

  @NonNull
  public final TextView sportDateTv;

  @NonNull
  public final TextView sportDistanceTv;

  /**
   * sport_ok_btn is assigned to a Button in bind; if the layout puts that ID on a view of another
   * type, bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button sportOkBtn;

  @NonNull
  public final TextView sportStartTimeTv;

  @NonNull
  public final TextView sportTypeTv;

  /**
   * Argument order must match the call in bind; most neighbouring parameters are TextViews, so a
   * swapped pair would still compile and bind the wrong views.
   */
  private ActivitySportRecordBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextView sportCountTimeTv, @NonNull TextView sportDateTv,
      @NonNull TextView sportDistanceTv, @NonNull Button sportOkBtn,
      @NonNull TextView sportStartTimeTv, @NonNull TextView sportTypeTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.sportCountTimeTv = sportCountTimeTv;
    this.sportDateTv = sportDateTv;
    this.sportDistanceTv = sportDistanceTv;
    this.sportOkBtn = sportOkBtn;
    this.sportStartTimeTv = sportStartTimeTv;
    this.sportTypeTv = sportTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_sport_record, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws at this call, so callers must pass a
      // parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // If sport_date_tv is missing, id is R.id.sport_date_tv at the break, and the lookups for
    // distance, button, start time and type never run.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.sport_count_time_tv;
      TextView sportCountTimeTv = rootView.findViewById(id);
      if (sportCountTimeTv == null) {
        break missingId;
      }

      id = R.id.sport_date_tv;
      TextView sportDateTv = rootView.findViewById(id);
      if (sportDateTv == null) {
        break missingId;
      }

      id = R.id.sport_distance_tv;
      TextView sportDistanceTv = rootView.findViewById(id);
      if (sportDistanceTv == null) {
        break missingId;
      }

      id = R.id.sport_ok_btn;
      Button sportOkBtn = rootView.findViewById(id);
      if (sportOkBtn == null) {
        break missingId;
      }

      id = R.id.sport_start_time_tv;
      TextView sportStartTimeTv = rootView.findViewById(id);
      if (sportStartTimeTv == null) {
        break missingId;
      }

      id = R.id.sport_type_tv;
      TextView sportTypeTv = rootView.findViewById(id);
      if (sportTypeTv == null) {
        break missingId;
      }

      // Succeeds only when the root passed to bind is itself a LinearLayout.
      return new ActivitySportRecordBinding((LinearLayout) rootView, actionbar, sportCountTimeTv,
          sportDateTv, sportDistanceTv, sportOkBtn, sportStartTimeTv, sportTypeTv);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
