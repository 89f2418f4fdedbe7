/*
 * Wraps a view inflated from R.layout.popup_default_share_item, whose root must be a
 * RelativeLayout, and exposes its ImageView and TextView children as final fields. Both inflate
 * overloads end in bind. bind finds each child by ID and either builds the binding or throws,
 * naming the first view it could not find. The binding only holds references to the views it was
 * given.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class PopupDefaultShareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareImageItem;

  @NonNull
  public final TextView shareNameTvItem;

  private PopupDefaultShareItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareImageItem, @NonNull TextView shareNameTvItem) {
    this.rootView = rootView;
    this.shareImageItem = shareImageItem;
    this.shareNameTvItem = shareNameTvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefaultShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefaultShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent. When
    // parent is given it still supplies layout params. A true attachToParent needs a non-null
    // parent, because the root is then added to it by hand.
    View root = inflater.inflate(R.layout.popup_default_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefaultShareItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return with id still set to the
    // absent view; e.g. with share_image_item found but share_name_tv_item absent, the exception
    // names package:id/share_name_tv_item.
    missingId: {
      id = R.id.share_image_item;
      ImageView shareImageItem = rootView.findViewById(id);
      if (shareImageItem == null) {
        break missingId;
      }

      id = R.id.share_name_tv_item;
      TextView shareNameTvItem = rootView.findViewById(id);
      if (shareNameTvItem == null) {
        break missingId;
      }

      return new PopupDefaultShareItemBinding((RelativeLayout) rootView, shareImageItem,
          shareNameTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
