/*
 * Holds typed references to the views of the activity_hrv layout so a screen can read and update
 * them without repeated lookups. Callers get an instance from inflate, which creates the layout
 * and passes its root to bind, or from bind alone on a view that is already inflated. bind
 * resolves thirteen required ids under the root, casts the root to LinearLayout, and hands
 * everything to the private constructor. As a result, every field of a returned instance is
 * non-null. No field changes after construction, and the views themselves stay owned by whatever
 * hierarchy holds the root.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHrvBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which returns it
   * typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once by the constructor from what bind found under the matching
   * R.id, so it points at that exact view for the life of the binding.
   */
  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView hrvAvgTv;

  @NonNull
  public final TextView hrvAvgValueRemindTv;

  @NonNull
  public final TextView hrvAvgValueTv;

  @NonNull
  public final TextView hrvMaxTv;

  @NonNull
  public final TextView hrvMaxValueRemindTv;

  @NonNull
  public final TextView hrvMaxValueTv;

  @NonNull
  public final TextView hrvMinTv;

  @NonNull
  public final TextView hrvMinValueRemindTv;

  @NonNull
  public final TextView hrvMinValueTv;

  @NonNull
  public final TextView hrvTitleTv;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already rejected every null lookup
   * before calling it.
   */
  private ActivityHrvBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextView hrvAvgTv, @NonNull TextView hrvAvgValueRemindTv,
      @NonNull TextView hrvAvgValueTv, @NonNull TextView hrvMaxTv,
      @NonNull TextView hrvMaxValueRemindTv, @NonNull TextView hrvMaxValueTv,
      @NonNull TextView hrvMinTv, @NonNull TextView hrvMinValueRemindTv,
      @NonNull TextView hrvMinValueTv, @NonNull TextView hrvTitleTv,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.hrvAvgTv = hrvAvgTv;
    this.hrvAvgValueRemindTv = hrvAvgValueRemindTv;
    this.hrvAvgValueTv = hrvAvgValueTv;
    this.hrvMaxTv = hrvMaxTv;
    this.hrvMaxValueRemindTv = hrvMaxValueRemindTv;
    this.hrvMaxValueTv = hrvMaxValueTv;
    this.hrvMinTv = hrvMinTv;
    this.hrvMinValueRemindTv = hrvMinValueRemindTv;
    this.hrvMinValueTv = hrvMinValueTv;
    this.hrvTitleTv = hrvTitleTv;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches and always returns the layout root itself; a
    // non-null parent still lets the inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.activity_hrv, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrvBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // Each break jumps past the return with id still holding the identifier just tried. For
    // example, if hrv_max_tv is absent, id equals R.id.hrv_max_tv when control reaches the throw,
    // and later ids are never checked.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.hrv_avg_tv;
      TextView hrvAvgTv = rootView.findViewById(id);
      if (hrvAvgTv == null) {
        break missingId;
      }

      id = R.id.hrv_avg_value_remind_tv;
      TextView hrvAvgValueRemindTv = rootView.findViewById(id);
      if (hrvAvgValueRemindTv == null) {
        break missingId;
      }

      id = R.id.hrv_avg_value_tv;
      TextView hrvAvgValueTv = rootView.findViewById(id);
      if (hrvAvgValueTv == null) {
        break missingId;
      }

      id = R.id.hrv_max_tv;
      TextView hrvMaxTv = rootView.findViewById(id);
      if (hrvMaxTv == null) {
        break missingId;
      }

      id = R.id.hrv_max_value_remind_tv;
      TextView hrvMaxValueRemindTv = rootView.findViewById(id);
      if (hrvMaxValueRemindTv == null) {
        break missingId;
      }

      id = R.id.hrv_max_value_tv;
      TextView hrvMaxValueTv = rootView.findViewById(id);
      if (hrvMaxValueTv == null) {
        break missingId;
      }

      id = R.id.hrv_min_tv;
      TextView hrvMinTv = rootView.findViewById(id);
      if (hrvMinTv == null) {
        break missingId;
      }

      id = R.id.hrv_min_value_remind_tv;
      TextView hrvMinValueRemindTv = rootView.findViewById(id);
      if (hrvMinValueRemindTv == null) {
        break missingId;
      }

      id = R.id.hrv_min_value_tv;
      TextView hrvMinValueTv = rootView.findViewById(id);
      if (hrvMinValueTv == null) {
        break missingId;
      }

      id = R.id.hrv_title_tv;
      TextView hrvTitleTv = rootView.findViewById(id);
      if (hrvTitleTv == null) {
        break missingId;
      }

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

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityHrvBinding((LinearLayout) rootView, actionbar, hrvAvgTv,
          hrvAvgValueRemindTv, hrvAvgValueTv, hrvMaxTv, hrvMaxValueRemindTv, hrvMaxValueTv,
          hrvMinTv, hrvMinValueRemindTv, hrvMinValueTv, hrvTitleTv, pagerIndicator, rv, viewPager);
    }
    // Converts the numeric id to its resource name so the message names the absent view. The local
    // variable reuses the label's name, which Java permits because labels and variables are
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example one ending in id/rv when the
    // RecyclerView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
