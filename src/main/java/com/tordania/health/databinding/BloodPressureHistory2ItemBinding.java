/*
 * Binds one entry of the second blood pressure history list: a root LinearLayout with a nested
 * LinearLayout, three TextViews and a RoundedImageView. inflate builds the entry and hands it to
 * bind. bind resolves the five children in order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

public final class BloodPressureHistory2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayoutItem;

  @NonNull
  public final TextView dyTvItem;

  @NonNull
  public final TextView gyTvItem;

  @NonNull
  public final TextView timeTvItem;

  @NonNull
  public final RoundedImageView typeImageItem;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private BloodPressureHistory2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayoutItem, @NonNull TextView dyTvItem,
      @NonNull TextView gyTvItem, @NonNull TextView timeTvItem,
      @NonNull RoundedImageView typeImageItem) {
    this.rootView = rootView;
    this.contentLayoutItem = contentLayoutItem;
    this.dyTvItem = dyTvItem;
    this.gyTvItem = gyTvItem;
    this.timeTvItem = timeTvItem;
    this.typeImageItem = typeImageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureHistory2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that root is the entry itself, then optionally appends it to parent.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static BloodPressureHistory2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_pressure_history_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureHistory2ItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching. When typeImageItem is the only view missing, all
    // four earlier lookups succeed, the fifth breaks, and id still holds R.id.type_image_item for
    // the message.
    missingId: {
      id = R.id.content_layout_item;
      LinearLayout contentLayoutItem = rootView.findViewById(id);
      if (contentLayoutItem == null) {
        break missingId;
      }

      id = R.id.dy_tv_item;
      TextView dyTvItem = rootView.findViewById(id);
      if (dyTvItem == null) {
        break missingId;
      }

      id = R.id.gy_tv_item;
      TextView gyTvItem = rootView.findViewById(id);
      if (gyTvItem == null) {
        break missingId;
      }

      id = R.id.time_tv_item;
      TextView timeTvItem = rootView.findViewById(id);
      if (timeTvItem == null) {
        break missingId;
      }

      id = R.id.type_image_item;
      RoundedImageView typeImageItem = rootView.findViewById(id);
      if (typeImageItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException rather than a
      // missing-id error.
      return new BloodPressureHistory2ItemBinding((LinearLayout) rootView, contentLayoutItem,
          dyTvItem, gyTvItem, timeTvItem, typeImageItem);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
