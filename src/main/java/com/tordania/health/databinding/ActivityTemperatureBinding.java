/*
 * Wraps a view inflated from the activity_temperature layout and exposes fourteen of its
 * descendants as typed, non-null final fields, each looked up once by id. Callers either use an
 * inflate overload, which creates the view and hands it to bind, or call bind directly on a view
 * inflated elsewhere. bind looks up the ids in a fixed order inside a labeled block. The first id
 * that cannot be found stops the lookup and is named in a NullPointerException. The private
 * constructor runs only when every lookup succeeds, so a returned binding never holds a null
 * field.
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

public final class ActivityTemperatureBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and reached only through getRoot; every public field was
   * found by searching this view's subtree.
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
  public final TextView tempAvgTv;

  @NonNull
  public final TextView tempAvgValueRemindTv;

  @NonNull
  public final TextView tempAvgValueTv;

  @NonNull
  public final TextView tempMaxTv;

  @NonNull
  public final TextView tempMaxValueRemindTv;

  @NonNull
  public final TextView tempMaxValueTv;

  @NonNull
  public final TextView tempMinTv;

  @NonNull
  public final TextView tempMinValueRemindTv;

  @NonNull
  public final TextView tempMinValueTv;

  @NonNull
  public final TextView tempTitleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded, so no argument is null here;
   * each field is assigned once and never changes.
   */
  private ActivityTemperatureBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv, @NonNull TextView tempAvgTv,
      @NonNull TextView tempAvgValueRemindTv, @NonNull TextView tempAvgValueTv,
      @NonNull TextView tempMaxTv, @NonNull TextView tempMaxValueRemindTv,
      @NonNull TextView tempMaxValueTv, @NonNull TextView tempMinTv,
      @NonNull TextView tempMinValueRemindTv, @NonNull TextView tempMinValueTv,
      @NonNull TextView tempTitleTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.tempAvgTv = tempAvgTv;
    this.tempAvgValueRemindTv = tempAvgValueRemindTv;
    this.tempAvgValueTv = tempAvgValueTv;
    this.tempMaxTv = tempMaxTv;
    this.tempMaxValueRemindTv = tempMaxValueRemindTv;
    this.tempMaxValueTv = tempMaxValueTv;
    this.tempMinTv = tempMinTv;
    this.tempMinValueRemindTv = tempMinValueRemindTv;
    this.tempMinValueTv = tempMinValueTv;
    this.tempTitleTv = tempTitleTv;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while a non-null parent is
    // still used to build the root's layout params. The attach, if requested, happens before bind,
    // so if bind then throws, the view stays attached to parent.
    View root = inflater.inflate(R.layout.activity_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one built by inflate. Each
   * findViewById result is cast to the local's declared type at assignment, so a view with the
   * right id but the wrong class throws ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public static ActivityTemperatureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which skips
    // the return. For example, if actionbar is found but pager_indicator is not, control leaves
    // the block with id equal to R.id.pager_indicator. Lookups after the first missing view are
    // never tried, so only one missing id is reported.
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

      id = R.id.temp_avg_tv;
      TextView tempAvgTv = rootView.findViewById(id);
      if (tempAvgTv == null) {
        break missingId;
      }

      id = R.id.temp_avg_value_remind_tv;
      TextView tempAvgValueRemindTv = rootView.findViewById(id);
      if (tempAvgValueRemindTv == null) {
        break missingId;
      }

      id = R.id.temp_avg_value_tv;
      TextView tempAvgValueTv = rootView.findViewById(id);
      if (tempAvgValueTv == null) {
        break missingId;
      }

      id = R.id.temp_max_tv;
      TextView tempMaxTv = rootView.findViewById(id);
      if (tempMaxTv == null) {
        break missingId;
      }

      id = R.id.temp_max_value_remind_tv;
      TextView tempMaxValueRemindTv = rootView.findViewById(id);
      if (tempMaxValueRemindTv == null) {
        break missingId;
      }

      id = R.id.temp_max_value_tv;
      TextView tempMaxValueTv = rootView.findViewById(id);
      if (tempMaxValueTv == null) {
        break missingId;
      }

      id = R.id.temp_min_tv;
      TextView tempMinTv = rootView.findViewById(id);
      if (tempMinTv == null) {
        break missingId;
      }

      id = R.id.temp_min_value_remind_tv;
      TextView tempMinValueRemindTv = rootView.findViewById(id);
      if (tempMinValueRemindTv == null) {
        break missingId;
      }

      id = R.id.temp_min_value_tv;
      TextView tempMinValueTv = rootView.findViewById(id);
      if (tempMinValueTv == null) {
        break missingId;
      }

      id = R.id.temp_title_tv;
      TextView tempTitleTv = rootView.findViewById(id);
      if (tempTitleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast with
      // ClassCastException even after every child was found.
      return new ActivityTemperatureBinding((LinearLayout) rootView, actionbar, pagerIndicator, rv,
          tempAvgTv, tempAvgValueRemindTv, tempAvgValueTv, tempMaxTv, tempMaxValueRemindTv,
          tempMaxValueTv, tempMinTv, tempMinValueRemindTv, tempMinValueTv, tempTitleTv, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
