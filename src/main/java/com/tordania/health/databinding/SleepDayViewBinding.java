/*
 * Binds the sleep_day_view layout: three DKCircleProgressBar views, range image and text views,
 * and deep, light and sober text views, all under a LinearLayout root that is also exposed as
 * sleepDayLayout. inflate inflates the layout, attaches it only when asked, and passes the root to
 * bind. bind resolves nine children by id in a fixed order and takes sleepDayLayout from the root
 * itself. It then either builds the binding with all ten public references or throws, naming the
 * first missing id.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKCircleProgressBar;
import com.tordania.health.R;

public final class SleepDayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKCircleProgressBar deepProBar;

  @NonNull
  public final DKCircleProgressBar lightProBar;

  /**
   * Same object as rootView: bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout sleepDayLayout;

  @NonNull
  public final TextView sleepDayRangeContent;

  @NonNull
  public final ImageView sleepDayRangeImage;

  @NonNull
  public final TextView sleepDayRangeTitleTv;

  @NonNull
  public final TextView sleepDeepTv;

  @NonNull
  public final TextView sleepLightTv;

  @NonNull
  public final TextView sleepSoberTv;

  @NonNull
  public final DKCircleProgressBar soberProBar;

  private SleepDayViewBinding(@NonNull LinearLayout rootView,
      @NonNull DKCircleProgressBar deepProBar, @NonNull DKCircleProgressBar lightProBar,
      @NonNull LinearLayout sleepDayLayout, @NonNull TextView sleepDayRangeContent,
      @NonNull ImageView sleepDayRangeImage, @NonNull TextView sleepDayRangeTitleTv,
      @NonNull TextView sleepDeepTv, @NonNull TextView sleepLightTv, @NonNull TextView sleepSoberTv,
      @NonNull DKCircleProgressBar soberProBar) {
    this.rootView = rootView;
    this.deepProBar = deepProBar;
    this.lightProBar = lightProBar;
    this.sleepDayLayout = sleepDayLayout;
    this.sleepDayRangeContent = sleepDayRangeContent;
    this.sleepDayRangeImage = sleepDayRangeImage;
    this.sleepDayRangeTitleTv = sleepDayRangeTitleTv;
    this.sleepDeepTv = sleepDeepTv;
    this.sleepLightTv = sleepLightTv;
    this.sleepSoberTv = sleepSoberTv;
    this.soberProBar = soberProBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater does not attach, so bind gets this
    // layout's own root.
    View root = inflater.inflate(R.layout.sleep_day_view, parent, false);
    // A null parent with attachToParent true makes addView fail on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDayViewBinding bind(@NonNull View rootView) {
    // Updated before each of the nine lookups; on a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.deep_pro_bar;
      DKCircleProgressBar deepProBar = (DKCircleProgressBar) rootView.findViewById(id);
      if (deepProBar == null) {
        break missingId;
      }

      id = R.id.light_pro_bar;
      DKCircleProgressBar lightProBar = (DKCircleProgressBar) rootView.findViewById(id);
      if (lightProBar == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so this step cannot break out. A root
      // that is not a LinearLayout throws ClassCastException here, after the two progress bars
      // were already found.
      LinearLayout sleepDayLayout = (LinearLayout) rootView;

      id = R.id.sleep_day_range_content;
      TextView sleepDayRangeContent = (TextView) rootView.findViewById(id);
      if (sleepDayRangeContent == null) {
        break missingId;
      }

      id = R.id.sleep_day_range_image;
      ImageView sleepDayRangeImage = (ImageView) rootView.findViewById(id);
      if (sleepDayRangeImage == null) {
        break missingId;
      }

      id = R.id.sleep_day_range_title_tv;
      TextView sleepDayRangeTitleTv = (TextView) rootView.findViewById(id);
      if (sleepDayRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.sleep_deep_tv;
      TextView sleepDeepTv = (TextView) rootView.findViewById(id);
      if (sleepDeepTv == null) {
        break missingId;
      }

      id = R.id.sleep_light_tv;
      TextView sleepLightTv = (TextView) rootView.findViewById(id);
      if (sleepLightTv == null) {
        break missingId;
      }

      id = R.id.sleep_sober_tv;
      TextView sleepSoberTv = (TextView) rootView.findViewById(id);
      if (sleepSoberTv == null) {
        break missingId;
      }

      id = R.id.sober_pro_bar;
      // The sober bar is looked up last, after the sober text view, so its absence is reported
      // only when every other child exists.
      DKCircleProgressBar soberProBar = (DKCircleProgressBar) rootView.findViewById(id);
      if (soberProBar == null) {
        break missingId;
      }

      // The root appears twice among the arguments: once as rootView and once as sleepDayLayout.
      return new SleepDayViewBinding((LinearLayout) rootView, deepProBar, lightProBar,
          sleepDayLayout, sleepDayRangeContent, sleepDayRangeImage, sleepDayRangeTitleTv,
          sleepDeepTv, sleepLightTv, sleepSoberTv, soberProBar);
    }
    // For example, if the progress bars and range views exist but sleep_deep_tv does not, id is
    // sleep_deep_tv at the break and the message names it. The later light, sober and sober-bar
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
