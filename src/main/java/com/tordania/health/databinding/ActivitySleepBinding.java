/*
 * Binds the activity_sleep layout, whose LinearLayout root holds a MagicIndicator, a RecyclerView,
 * a ViewPager and two included sub-layouts. inflate creates the layout and passes the root to
 * bind. bind looks up each id in order. For the two included views, it hands the found view to
 * SleepDayViewBinding.bind or SleepWeekViewBinding.bind, so those fields hold nested bindings
 * rather than plain views. A missing id ends in a NullPointerException naming it.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding built from the view at sleep_day_view, not the view itself. Its root view is
   * reached through that binding.
   */
  @NonNull
  public final SleepDayViewBinding sleepDayView;

  @NonNull
  public final SleepWeekViewBinding sleepWeekView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind creates instances, after every lookup and nested bind has completed.
   */
  private ActivitySleepBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull SleepDayViewBinding sleepDayView, @NonNull SleepWeekViewBinding sleepWeekView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.sleepDayView = sleepDayView;
    this.sleepWeekView = sleepWeekView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pager_indicator;
      MagicIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sleep_day_view;
      // Looked up as a plain View. Only its presence is checked here, and its contents are bound
      // by the nested call below.
      View sleepDayView = rootView.findViewById(id);
      if (sleepDayView == null) {
        break missingId;
      }
      // Runs before sleep_week_view is looked up, so any exception from the nested bind surfaces
      // ahead of the remaining lookups.
      SleepDayViewBinding binding_sleepDayView = SleepDayViewBinding.bind(sleepDayView);

      id = R.id.sleep_week_view;
      View sleepWeekView = rootView.findViewById(id);
      if (sleepWeekView == null) {
        break missingId;
      }
      // Like the day view, this nested bind completes before view_pager is checked.
      SleepWeekViewBinding binding_sleepWeekView = SleepWeekViewBinding.bind(sleepWeekView);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown here.
      return new ActivitySleepBinding((LinearLayout) rootView, pagerIndicator, rv,
          binding_sleepDayView, binding_sleepWeekView, viewPager);
    }
    // id still holds the failed lookup, including either included-view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
