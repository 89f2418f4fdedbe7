/*
 * Wraps the inflated health_remind_item layout and holds typed references to its image view and
 * two text views, so callers reach them as fields. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds each child by id, and the private constructor only stores what
 * bind found. bind can also be called on a root view that was inflated elsewhere.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class HealthRemindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView healthRemindImageItem;

  @NonNull
  public final TextView healthRemindNameTvItem;

  @NonNull
  public final TextView healthRemindTimeTvItem;

  private HealthRemindItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView healthRemindImageItem, @NonNull TextView healthRemindNameTvItem,
      @NonNull TextView healthRemindTimeTvItem) {
    this.rootView = rootView;
    this.healthRemindImageItem = healthRemindImageItem;
    this.healthRemindNameTvItem = healthRemindNameTvItem;
    this.healthRemindTimeTvItem = healthRemindTimeTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent; whoever later adds it to a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only informs the root's layout params.
    // Attaching is done by hand below, so bind always gets this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.health_remind_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthRemindItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // first missing view for the error message.
    int id;
    missingId: {
      id = R.id.health_remind_image_item;
      ImageView healthRemindImageItem = (ImageView) rootView.findViewById(id);
      if (healthRemindImageItem == null) {
        break missingId;
      }

      id = R.id.health_remind_name_tv_item;
      TextView healthRemindNameTvItem = (TextView) rootView.findViewById(id);
      if (healthRemindNameTvItem == null) {
        break missingId;
      }

      id = R.id.health_remind_time_tv_item;
      TextView healthRemindTimeTvItem = (TextView) rootView.findViewById(id);
      if (healthRemindTimeTvItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all three children exist.
      return new HealthRemindItemBinding((LinearLayout) rootView, healthRemindImageItem,
          healthRemindNameTvItem, healthRemindTimeTvItem);
    }
    // getResourceName yields the full resource name. For example, a missing name view gives a
    // message ending in id/health_remind_name_tv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
