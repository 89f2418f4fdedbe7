/*
 * Binds one ECG history row: four TextViews found by id under a root LinearLayout, which also
 * serves as the row's layout field. inflate creates the row and passes it to bind. bind looks up
 * the four TextViews in order, throws a NullPointerException naming the first missing id, and
 * otherwise builds the binding with the root used twice.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class EcgHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ecgHistoryBrTvItem;

  @NonNull
  public final TextView ecgHistoryDateTvItem;

  @NonNull
  public final TextView ecgHistoryHrTvItem;

  @NonNull
  public final TextView ecgHistoryHrvTvItem;

  /**
   * Same object as rootView: bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout ecgHistoryLayoutItem;

  private EcgHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ecgHistoryBrTvItem, @NonNull TextView ecgHistoryDateTvItem,
      @NonNull TextView ecgHistoryHrTvItem, @NonNull TextView ecgHistoryHrvTvItem,
      @NonNull LinearLayout ecgHistoryLayoutItem) {
    this.rootView = rootView;
    this.ecgHistoryBrTvItem = ecgHistoryBrTvItem;
    this.ecgHistoryDateTvItem = ecgHistoryDateTvItem;
    this.ecgHistoryHrTvItem = ecgHistoryHrTvItem;
    this.ecgHistoryHrvTvItem = ecgHistoryHrvTvItem;
    this.ecgHistoryLayoutItem = ecgHistoryLayoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params. With true, the row is also
   * added to parent, which must then be non-null.
   */
  @NonNull
  public static EcgHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecg_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the TextView that was absent.
    // For example, a row missing ecg_history_hrv_tv_item fails after three successful lookups and
    // reports that id.
    missingId: {
      id = R.id.ecg_history_br_tv_item;
      TextView ecgHistoryBrTvItem = rootView.findViewById(id);
      if (ecgHistoryBrTvItem == null) {
        break missingId;
      }

      id = R.id.ecg_history_date_tv_item;
      TextView ecgHistoryDateTvItem = rootView.findViewById(id);
      if (ecgHistoryDateTvItem == null) {
        break missingId;
      }

      id = R.id.ecg_history_hr_tv_item;
      TextView ecgHistoryHrTvItem = rootView.findViewById(id);
      if (ecgHistoryHrTvItem == null) {
        break missingId;
      }

      id = R.id.ecg_history_hrv_tv_item;
      TextView ecgHistoryHrvTvItem = rootView.findViewById(id);
      if (ecgHistoryHrvTvItem == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot take the missing-id path. It fails only with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout ecgHistoryLayoutItem = (LinearLayout) rootView;

      return new EcgHistoryItemBinding((LinearLayout) rootView, ecgHistoryBrTvItem,
          ecgHistoryDateTvItem, ecgHistoryHrTvItem, ecgHistoryHrvTvItem, ecgHistoryLayoutItem);
    }
    // Resolves the stored id to its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
