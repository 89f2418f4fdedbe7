/*
 * Wraps the xhx_share_bitmap_item layout, a LinearLayout root holding an ImageView and a TextView,
 * in typed fields. Either inflate overload creates the view tree and hands it to bind. Bind looks
 * up each required child and builds the binding through the private constructor, so callers get
 * either a fully populated instance or an exception.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class XhxShareBitmapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xhxShareBitmapImageItem;

  @NonNull
  public final LinearLayout xhxShareBitmapLayoutItem;

  @NonNull
  public final TextView xhxShareBitmapTvItem;

  private XhxShareBitmapItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xhxShareBitmapImageItem, @NonNull LinearLayout xhxShareBitmapLayoutItem,
      @NonNull TextView xhxShareBitmapTvItem) {
    this.rootView = rootView;
    this.xhxShareBitmapImageItem = xhxShareBitmapImageItem;
    this.xhxShareBitmapLayoutItem = xhxShareBitmapLayoutItem;
    this.xhxShareBitmapTvItem = xhxShareBitmapTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxShareBitmapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxShareBitmapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching
    // happens separately through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.xhx_share_bitmap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxShareBitmapItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the resource it was looking
    // for, so the code after the block can name the missing view.
    missingId: {
      id = R.id.xhx_share_bitmap_image_item;
      ImageView xhxShareBitmapImageItem = rootView.findViewById(id);
      if (xhxShareBitmapImageItem == null) {
        break missingId;
      }

      LinearLayout xhxShareBitmapLayoutItem = (LinearLayout) rootView;

      id = R.id.xhx_share_bitmap_tv_item;
      TextView xhxShareBitmapTvItem = rootView.findViewById(id);
      if (xhxShareBitmapTvItem == null) {
        break missingId;
      }

      return new XhxShareBitmapItemBinding((LinearLayout) rootView, xhxShareBitmapImageItem,
          xhxShareBitmapLayoutItem, xhxShareBitmapTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
