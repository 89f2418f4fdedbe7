/*
 * Gives typed access to the splash layout's root LinearLayout and five views inside it. Either
 * inflate overload builds the view tree from R.layout.activity_splash and passes it to bind. bind
 * resolves each child by ID and only then calls the private constructor. An instance therefore
 * exists only when all five views were found, and its public final fields keep those references
 * for the binding's whole lifetime.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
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
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so the root gets layout params suited to it, but attaching
    // is held back and done on the next line only when asked. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // id is assigned before every lookup, so after any break it still holds the ID of the view
    // that came back null. For example, it holds R.id.splash_layout if the first two views were
    // found.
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

      // The cast needs the layout's root to be a LinearLayout; any other root type ends bind with
      // ClassCastException.
      return new ActivitySplashBinding((LinearLayout) rootView, imageView, splashCountdownTv,
          splashLayout, splashLogoImage, splashSkipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
