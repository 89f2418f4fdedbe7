/*
 * Holds typed references to the eleven child views of the information_lv_item layout and to its
 * LinearLayout root, so callers read fields instead of repeating lookups. Both inflate overloads
 * end in bind. Bind looks each view up by ID in a fixed order and passes them all to the private
 * constructor in one call. A binding is either complete or never built: the first ID that
 * findViewById cannot resolve ends bind with a NullPointerException naming that ID. Instances hold
 * only final view references and share no state.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class InformationLvItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView informationBeforeTimeTvItem;

  @NonNull
  public final ImageView informationCollectedImageItem;

  @NonNull
  public final TextView informationCollectedNumberTvItem;

  @NonNull
  public final TextView informationDesTvItem;

  @NonNull
  public final TextView informationFromTvItem;

  @NonNull
  public final ImageView informationImageItem;

  @NonNull
  public final RelativeLayout informationImageLayoutItem;

  @NonNull
  public final ImageView informationLikeImageItem;

  @NonNull
  public final TextView informationLikeNumberTvItem;

  @NonNull
  public final TextView informationNameTvItem;

  @NonNull
  public final View lineView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked against null there.
   */
  private InformationLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView informationBeforeTimeTvItem,
      @NonNull ImageView informationCollectedImageItem,
      @NonNull TextView informationCollectedNumberTvItem, @NonNull TextView informationDesTvItem,
      @NonNull TextView informationFromTvItem, @NonNull ImageView informationImageItem,
      @NonNull RelativeLayout informationImageLayoutItem, @NonNull ImageView informationLikeImageItem,
      @NonNull TextView informationLikeNumberTvItem, @NonNull TextView informationNameTvItem,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.informationBeforeTimeTvItem = informationBeforeTimeTvItem;
    this.informationCollectedImageItem = informationCollectedImageItem;
    this.informationCollectedNumberTvItem = informationCollectedNumberTvItem;
    this.informationDesTvItem = informationDesTvItem;
    this.informationFromTvItem = informationFromTvItem;
    this.informationImageItem = informationImageItem;
    this.informationImageLayoutItem = informationImageLayoutItem;
    this.informationLikeImageItem = informationLikeImageItem;
    this.informationLikeNumberTvItem = informationLikeNumberTvItem;
    this.informationNameTvItem = informationNameTvItem;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes from the XML are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the parent can supply LayoutParams for the root; it never
    // attaches there, and attaching, if asked, happens in the next step through addView.
    View root = inflater.inflate(R.layout.information_lv_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returning bind's result means a layout missing any expected ID fails here, at inflation,
    // rather than later at a field access.
    return bind(root);
  }

  @NonNull
  public static InformationLvItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // which skips the constructor and lands on the error path below.
    missingId: {
      // Lookups run in field order and the first null ends the block; if both the description and
      // name views were missing, only the description's ID is reported, since it is looked up
      // earlier.
      id = R.id.information_before_time_tv_item;
      TextView informationBeforeTimeTvItem = rootView.findViewById(id);
      if (informationBeforeTimeTvItem == null) {
        break missingId;
      }

      id = R.id.information_collected_image_item;
      ImageView informationCollectedImageItem = rootView.findViewById(id);
      if (informationCollectedImageItem == null) {
        break missingId;
      }

      id = R.id.information_collected_number_tv_item;
      TextView informationCollectedNumberTvItem = rootView.findViewById(id);
      if (informationCollectedNumberTvItem == null) {
        break missingId;
      }

      id = R.id.information_des_tv_item;
      TextView informationDesTvItem = rootView.findViewById(id);
      if (informationDesTvItem == null) {
        break missingId;
      }

      id = R.id.information_from_tv_item;
      TextView informationFromTvItem = rootView.findViewById(id);
      if (informationFromTvItem == null) {
        break missingId;
      }

      id = R.id.information_image_item;
      ImageView informationImageItem = rootView.findViewById(id);
      if (informationImageItem == null) {
        break missingId;
      }

      id = R.id.information_image_layout_item;
      RelativeLayout informationImageLayoutItem = rootView.findViewById(id);
      if (informationImageLayoutItem == null) {
        break missingId;
      }

      id = R.id.information_like_image_item;
      ImageView informationLikeImageItem = rootView.findViewById(id);
      if (informationLikeImageItem == null) {
        break missingId;
      }

      id = R.id.information_like_number_tv_item;
      TextView informationLikeNumberTvItem = rootView.findViewById(id);
      if (informationLikeNumberTvItem == null) {
        break missingId;
      }

      id = R.id.information_name_tv_item;
      TextView informationNameTvItem = rootView.findViewById(id);
      if (informationNameTvItem == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Read as a plain View, so any widget type carrying this ID passes the check.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child lookup succeeded.
      return new InformationLvItemBinding((LinearLayout) rootView, informationBeforeTimeTvItem,
          informationCollectedImageItem, informationCollectedNumberTvItem, informationDesTvItem,
          informationFromTvItem, informationImageItem, informationImageLayoutItem,
          informationLikeImageItem, informationLikeNumberTvItem, informationNameTvItem, lineView);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
