/*
 * View binding for the activity_blood_oxygen layout. inflate inflates the layout, adds it to the
 * parent if asked, and hands the root to bind. bind looks up every child by id and builds the
 * binding only when all of them are found. If any is missing it throws a NullPointerException
 * naming that id, so a binding object never holds a null field. The root view must be a
 * LinearLayout because bind casts it to one.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBloodOxygenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final Actionbar actionbar;

  public final TextView bloOxAvgTv;

  public final TextView bloOxAvgValueRemindTv;

  public final TextView bloOxAvgValueTv;

  public final TextView bloOxMaxTv;

  public final TextView bloOxMaxValueRemindTv;

  public final TextView bloOxMaxValueTv;

  public final TextView bloOxMinTv;

  public final TextView bloOxMinValueRemindTv;

  public final TextView bloOxMinValueTv;

  public final TextView bloOxTitleTv;

  public final MagicIndicator pagerIndicator;

  public final RecyclerView rv;

  public final ViewPager viewPager;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private ActivityBloodOxygenBinding(LinearLayout rootView, Actionbar actionbar, TextView bloOxAvgTv,
      TextView bloOxAvgValueRemindTv, TextView bloOxAvgValueTv, TextView bloOxMaxTv,
      TextView bloOxMaxValueRemindTv, TextView bloOxMaxValueTv, TextView bloOxMinTv,
      TextView bloOxMinValueRemindTv, TextView bloOxMinValueTv, TextView bloOxTitleTv,
      MagicIndicator pagerIndicator, RecyclerView rv, ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bloOxAvgTv = bloOxAvgTv;
    this.bloOxAvgValueRemindTv = bloOxAvgValueRemindTv;
    this.bloOxAvgValueTv = bloOxAvgValueTv;
    this.bloOxMaxTv = bloOxMaxTv;
    this.bloOxMaxValueRemindTv = bloOxMaxValueRemindTv;
    this.bloOxMaxValueTv = bloOxMaxValueTv;
    this.bloOxMinTv = bloOxMinTv;
    this.bloOxMinValueRemindTv = bloOxMinValueRemindTv;
    this.bloOxMinValueTv = bloOxMinValueTv;
    this.bloOxTitleTv = bloOxTitleTv;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBloodOxygenBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityBloodOxygenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added by hand. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBloodOxygenBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing, so a single throw after the block serves every lookup.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.blo_ox_avg_tv;
      TextView bloOxAvgTv = rootView.findViewById(id);
      if (bloOxAvgTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_avg_value_remind_tv;
      TextView bloOxAvgValueRemindTv = rootView.findViewById(id);
      if (bloOxAvgValueRemindTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_avg_value_tv;
      TextView bloOxAvgValueTv = rootView.findViewById(id);
      if (bloOxAvgValueTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_max_tv;
      TextView bloOxMaxTv = rootView.findViewById(id);
      if (bloOxMaxTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_max_value_remind_tv;
      TextView bloOxMaxValueRemindTv = rootView.findViewById(id);
      if (bloOxMaxValueRemindTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_max_value_tv;
      TextView bloOxMaxValueTv = rootView.findViewById(id);
      if (bloOxMaxValueTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_min_tv;
      TextView bloOxMinTv = rootView.findViewById(id);
      if (bloOxMinTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_min_value_remind_tv;
      TextView bloOxMinValueRemindTv = rootView.findViewById(id);
      if (bloOxMinValueRemindTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_min_value_tv;
      TextView bloOxMinValueTv = rootView.findViewById(id);
      if (bloOxMinValueTv == null) {
        break missingId;
      }

      id = R.id.blo_ox_title_tv;
      TextView bloOxTitleTv = rootView.findViewById(id);
      if (bloOxTitleTv == null) {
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

      // Only the first missing id in this lookup order is reported, even if later ones are missing
      // too.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityBloodOxygenBinding((LinearLayout) rootView, actionbar, bloOxAvgTv,
          bloOxAvgValueRemindTv, bloOxAvgValueTv, bloOxMaxTv, bloOxMaxValueRemindTv, bloOxMaxValueTv,
          bloOxMinTv, bloOxMinValueRemindTv, bloOxMinValueTv, bloOxTitleTv, pagerIndicator, rv,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
