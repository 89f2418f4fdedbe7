/*
 * Binds the activity_stress layout, resolving fourteen child views: the actionbar, a pager
 * indicator, a list, a view pager, and text views for the average, maximum, minimum and title. The
 * inflate overloads build the layout and pass its root to bind. bind finds each child by ID, stops
 * at the first one missing, and reports that ID in a NullPointerException. Only a full set of
 * children reaches the private constructor, which stores them in final fields that are never
 * reassigned.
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

public final class ActivityStressBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; the child references are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView stressAvgTv;

  @NonNull
  public final TextView stressAvgValueRemindTv;

  @NonNull
  public final TextView stressAvgValueTv;

  @NonNull
  public final TextView stressMaxTv;

  @NonNull
  public final TextView stressMaxValueRemindTv;

  @NonNull
  public final TextView stressMaxValueTv;

  @NonNull
  public final TextView stressMinTv;

  @NonNull
  public final TextView stressMinValueRemindTv;

  @NonNull
  public final TextView stressMinValueTv;

  @NonNull
  public final TextView stressTitleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order of these TextView parameters must match the call in bind; several share a type, so a
   * swap would compile and bind the wrong views.
   */
  private ActivityStressBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull TextView stressAvgTv, @NonNull TextView stressAvgValueRemindTv,
      @NonNull TextView stressAvgValueTv, @NonNull TextView stressMaxTv,
      @NonNull TextView stressMaxValueRemindTv, @NonNull TextView stressMaxValueTv,
      @NonNull TextView stressMinTv, @NonNull TextView stressMinValueRemindTv,
      @NonNull TextView stressMinValueTv, @NonNull TextView stressTitleTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.stressAvgTv = stressAvgTv;
    this.stressAvgValueRemindTv = stressAvgValueRemindTv;
    this.stressAvgValueTv = stressAvgValueTv;
    this.stressMaxTv = stressMaxTv;
    this.stressMaxValueRemindTv = stressMaxValueRemindTv;
    this.stressMaxValueTv = stressMaxValueTv;
    this.stressMinTv = stressMinTv;
    this.stressMinValueRemindTv = stressMinValueRemindTv;
    this.stressMinValueTv = stressMinValueTv;
    this.stressTitleTv = stressTitleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Already known to be a LinearLayout, because bind casts the root before construction.
    return rootView;
  }

  @NonNull
  public static ActivityStressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets only the layout params declared in its layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent is used only for layout params,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_stress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // If stress_max_value_tv is missing, the first eight lookups succeed, id is left at
    // R.id.stress_max_value_tv, and the five lookups after it, from stress_min_tv to view_pager,
    // are skipped.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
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

      id = R.id.stress_avg_tv;
      TextView stressAvgTv = rootView.findViewById(id);
      if (stressAvgTv == null) {
        break missingId;
      }

      id = R.id.stress_avg_value_remind_tv;
      TextView stressAvgValueRemindTv = rootView.findViewById(id);
      if (stressAvgValueRemindTv == null) {
        break missingId;
      }

      id = R.id.stress_avg_value_tv;
      TextView stressAvgValueTv = rootView.findViewById(id);
      if (stressAvgValueTv == null) {
        break missingId;
      }

      id = R.id.stress_max_tv;
      TextView stressMaxTv = rootView.findViewById(id);
      if (stressMaxTv == null) {
        break missingId;
      }

      id = R.id.stress_max_value_remind_tv;
      TextView stressMaxValueRemindTv = rootView.findViewById(id);
      if (stressMaxValueRemindTv == null) {
        break missingId;
      }

      id = R.id.stress_max_value_tv;
      TextView stressMaxValueTv = rootView.findViewById(id);
      if (stressMaxValueTv == null) {
        break missingId;
      }

      id = R.id.stress_min_tv;
      TextView stressMinTv = rootView.findViewById(id);
      if (stressMinTv == null) {
        break missingId;
      }

      id = R.id.stress_min_value_remind_tv;
      TextView stressMinValueRemindTv = rootView.findViewById(id);
      if (stressMinValueRemindTv == null) {
        break missingId;
      }

      id = R.id.stress_min_value_tv;
      TextView stressMinValueTv = rootView.findViewById(id);
      if (stressMinValueTv == null) {
        break missingId;
      }

      id = R.id.stress_title_tv;
      TextView stressTitleTv = rootView.findViewById(id);
      if (stressTitleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast also requires the root itself
      // to be a LinearLayout.
      return new ActivityStressBinding((LinearLayout) rootView, actionbar, pagerIndicator, rv,
          stressAvgTv, stressAvgValueRemindTv, stressAvgValueTv, stressMaxTv,
          stressMaxValueRemindTv, stressMaxValueTv, stressMinTv, stressMinValueRemindTv,
          stressMinValueTv, stressTitleTv, viewPager);
    }
    // getResourceName converts the failed numeric ID into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
