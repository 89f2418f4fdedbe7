/*
 * Gives typed access to the serve_head_item layout, whose RelativeLayout root contains an image
 * and a text view. inflate builds the tree and defers to bind. bind finds the image and the text
 * by ID and throws on the first one that is absent.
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

public final class ServeHeadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serveImageItem;

  @NonNull
  public final RelativeLayout serveLayoutItem;

  @NonNull
  public final TextView serveTvItem;

  private ServeHeadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView serveImageItem,
      @NonNull RelativeLayout serveLayoutItem, @NonNull TextView serveTvItem) {
    this.rootView = rootView;
    this.serveImageItem = serveImageItem;
    this.serveLayoutItem = serveLayoutItem;
    this.serveTvItem = serveTvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServeHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServeHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, and the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.serve_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServeHeadItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.serve_image_item;
      ImageView serveImageItem = rootView.findViewById(id);
      if (serveImageItem == null) {
        break missingId;
      }

      // serveLayoutItem is the root itself, cast rather than looked up. It and getRoot() therefore
      // return the same object, and no missing-ID check applies to it.
      RelativeLayout serveLayoutItem = (RelativeLayout) rootView;

      id = R.id.serve_tv_item;
      TextView serveTvItem = rootView.findViewById(id);
      if (serveTvItem == null) {
        break missingId;
      }

      return new ServeHeadItemBinding((RelativeLayout) rootView, serveImageItem, serveLayoutItem,
          serveTvItem);
    }
    // id still names the lookup that failed. If the image was found but the text was not, this
    // names serve_tv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
