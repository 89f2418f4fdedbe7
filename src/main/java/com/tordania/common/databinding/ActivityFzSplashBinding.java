/*
 * Binds the splash layout, a LinearLayout root with five required children: three ImageViews, a
 * countdown TextView and a RelativeLayout. Inflation always passes the new tree to bind. bind
 * finds each child in a fixed order and throws, naming the first id that is missing. All
 * references are final, so a binding always reflects the tree it was built from.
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

public final class ActivityFzSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is imageView, written in camelCase exactly as in R.id, unlike the snake_case ids of the
   * other fields.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView splashCountdownTv;

  @NonNull
  public final RelativeLayout splashLayout;

  @NonNull
  public final ImageView splashLogoImage;

  @NonNull
  public final ImageView splashSkipImage;

  private ActivityFzSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView splashCountdownTv, @NonNull RelativeLayout splashLayout,
      @NonNull ImageView splashLogoImage, @NonNull ImageView splashSkipImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.splashCountdownTv = splashCountdownTv;
    this.splashLayout = splashLayout;
    this.splashLogoImage = splashLogoImage;
    this.splashSkipImage = splashSkipImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFzSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params; the root is added
   * to parent only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityFzSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fz_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFzSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // The order is imageView, splash_countdown_tv, splash_layout, splash_logo_image,
    // splash_skip_image. For example, if both splash_layout and splash_skip_image are absent, only
    // splash_layout is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.splash_countdown_tv;
      TextView splashCountdownTv = rootView.findViewById(id);
      if (splashCountdownTv == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      RelativeLayout splashLayout = rootView.findViewById(id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.splash_logo_image;
      ImageView splashLogoImage = rootView.findViewById(id);
      if (splashLogoImage == null) {
        break missingId;
      }

      id = R.id.splash_skip_image;
      ImageView splashSkipImage = rootView.findViewById(id);
      if (splashSkipImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFzSplashBinding((LinearLayout) rootView, imageView, splashCountdownTv,
          splashLayout, splashLogoImage, splashSkipImage);
    }
    // getResourceName gives the full resource name, so the message identifies the view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
