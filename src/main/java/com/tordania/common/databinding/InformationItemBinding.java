/*
 * Binds an information list row: a LinearLayout root with five TextViews and one ImageView,
 * exposed as public final fields. inflate creates the tree from the information_item layout and
 * passes it to bind. bind resolves the six views by ID in a fixed order. It constructs the binding
 * only once all six are found; otherwise it throws NullPointerException naming the first missing
 * ID.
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

public final class InformationItemBinding implements ViewBinding {
  /**
   * Root of the row, stored after bind casts the incoming view to LinearLayout; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView informationCollCountTvItem;

  @NonNull
  public final TextView informationDateTvItem;

  @NonNull
  public final ImageView informationImageItem;

  @NonNull
  public final TextView informationLikeCountTvItem;

  @NonNull
  public final TextView informationSourceTvItem;

  @NonNull
  public final TextView informationTitleTvItem;

  /**
   * Private, so every instance comes from bind with six non-null child views.
   */
  private InformationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView informationCollCountTvItem, @NonNull TextView informationDateTvItem,
      @NonNull ImageView informationImageItem, @NonNull TextView informationLikeCountTvItem,
      @NonNull TextView informationSourceTvItem, @NonNull TextView informationTitleTvItem) {
    this.rootView = rootView;
    this.informationCollCountTvItem = informationCollCountTvItem;
    this.informationDateTvItem = informationDateTvItem;
    this.informationImageItem = informationImageItem;
    this.informationLikeCountTvItem = informationLikeCountTvItem;
    this.informationSourceTvItem = informationSourceTvItem;
    this.informationTitleTvItem = informationTitleTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is detached and the caller must
   * place it.
   */
  @NonNull
  public static InformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checked as collect count, date, image, like count, source, title. If the date and title views
   * were both missing, the message would name information_date_tv_item, because it is reached
   * first.
   */
  @NonNull
  public static InformationItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.information_coll_count_tv_item;
      TextView informationCollCountTvItem = rootView.findViewById(id);
      if (informationCollCountTvItem == null) {
        break missingId;
      }

      id = R.id.information_date_tv_item;
      TextView informationDateTvItem = rootView.findViewById(id);
      if (informationDateTvItem == null) {
        break missingId;
      }

      id = R.id.information_image_item;
      ImageView informationImageItem = rootView.findViewById(id);
      if (informationImageItem == null) {
        break missingId;
      }

      id = R.id.information_like_count_tv_item;
      TextView informationLikeCountTvItem = rootView.findViewById(id);
      if (informationLikeCountTvItem == null) {
        break missingId;
      }

      id = R.id.information_source_tv_item;
      TextView informationSourceTvItem = rootView.findViewById(id);
      if (informationSourceTvItem == null) {
        break missingId;
      }

      id = R.id.information_title_tv_item;
      TextView informationTitleTvItem = rootView.findViewById(id);
      if (informationTitleTvItem == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all six lookups, so a missing child is reported before a
      // wrong root type.
      return new InformationItemBinding((LinearLayout) rootView, informationCollCountTvItem,
          informationDateTvItem, informationImageItem, informationLikeCountTvItem,
          informationSourceTvItem, informationTitleTvItem);
    }
    // Reached only through a break; getResourceName turns the leftover id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
