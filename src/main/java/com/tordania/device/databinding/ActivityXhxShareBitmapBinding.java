/*
 * Binds the activity_xhx_share_bitmap layout: inflate builds the hierarchy, and bind finds the two
 * image views, the RecyclerView, the StatusBarHeightView and the cancel text view by ID. It stores
 * them with the LinearLayout root in a new immutable instance. Nothing here configures these
 * views; it only hands out references, so setting adapters, images or listeners is left to whoever
 * holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.statusbar.StatusBarHeightView;
import com.tordania.device.R;

public final class ActivityXhxShareBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareBlurBgImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RecyclerView shareRv;

  @NonNull
  public final StatusBarHeightView statusBarView;

  @NonNull
  public final TextView xhxShareBitmapCancelTv;

  private ActivityXhxShareBitmapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareBlurBgImage, @NonNull ImageView shareImage,
      @NonNull RecyclerView shareRv, @NonNull StatusBarHeightView statusBarView,
      @NonNull TextView xhxShareBitmapCancelTv) {
    this.rootView = rootView;
    this.shareBlurBgImage = shareBlurBgImage;
    this.shareImage = shareImage;
    this.shareRv = shareRv;
    this.statusBarView = statusBarView;
    this.xhxShareBitmapCancelTv = xhxShareBitmapCancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, so changes made through it and
    // through the fields act on one hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityXhxShareBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhxShareBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xhx_share_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhxShareBitmapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on break, it holds the ID that came back null.
    // If, say, share_rv is absent, id ends as R.id.share_rv, and status_bar_view and the cancel
    // text view are not looked up.
    missingId: {
      id = R.id.share_blur_bg_image;
      ImageView shareBlurBgImage = rootView.findViewById(id);
      if (shareBlurBgImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_rv;
      RecyclerView shareRv = rootView.findViewById(id);
      if (shareRv == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.xhx_share_bitmap_cancel_tv;
      TextView xhxShareBitmapCancelTv = rootView.findViewById(id);
      if (xhxShareBitmapCancelTv == null) {
        break missingId;
      }

      return new ActivityXhxShareBitmapBinding((LinearLayout) rootView, shareBlurBgImage,
          shareImage, shareRv, statusBarView, xhxShareBitmapCancelTv);
    }
    // Reached only through a break; the thrown NullPointerException carries the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
