/*
 * Holds typed references to the root LinearLayout and five child views of the
 * activity_device_dd_setting_language layout. Callers get an instance from one of the inflate
 * methods, which build the view tree and pass it to bind, or they call bind on a tree that already
 * exists. bind resolves each child by ID once, so later code reads the public final fields instead
 * of searching the hierarchy again. An instance is created only when every lookup succeeds;
 * otherwise bind throws before the constructor runs.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceDdSettingLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final ImageView lanChineseImage;

  @NonNull
  public final ImageView lanEngImage;

  @NonNull
  public final LinearLayout langChineseLayout;

  @NonNull
  public final LinearLayout langEngLayout;

  private ActivityDeviceDdSettingLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull ImageView lanChineseImage,
      @NonNull ImageView lanEngImage, @NonNull LinearLayout langChineseLayout,
      @NonNull LinearLayout langEngLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.lanChineseImage = lanChineseImage;
    this.lanEngImage = lanEngImage;
    this.langChineseLayout = langChineseLayout;
    this.langEngLayout = langEngLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDdSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDdSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, but passing parent still lets the inflater build layout
    // parameters for the root. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_device_dd_setting_language, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDdSettingLanguageBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.lan_chinese_image;
      ImageView lanChineseImage = rootView.findViewById(id);
      if (lanChineseImage == null) {
        break missingId;
      }

      id = R.id.lan_eng_image;
      ImageView lanEngImage = rootView.findViewById(id);
      if (lanEngImage == null) {
        break missingId;
      }

      id = R.id.lang_chinese_layout;
      LinearLayout langChineseLayout = rootView.findViewById(id);
      if (langChineseLayout == null) {
        break missingId;
      }

      id = R.id.lang_eng_layout;
      LinearLayout langEngLayout = rootView.findViewById(id);
      if (langEngLayout == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ActivityDeviceDdSettingLanguageBinding((LinearLayout) rootView, actionbar,
          lanChineseImage, lanEngImage, langChineseLayout, langEngLayout);
    }
    // This point is reached only through a break, so id holds the first ID, in lookup order, whose
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
