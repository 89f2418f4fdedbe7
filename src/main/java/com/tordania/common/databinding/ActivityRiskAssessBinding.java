/*
 * Gives typed access to the activity_risk_assess layout: an Actionbar, a MagicIndicator and a
 * ViewPager under a LinearLayout root. Inflation flows from either inflate overload into bind,
 * which checks three IDs in order and builds the instance through the private constructor only
 * when all are found. This class does not attach the indicator to the pager or give the pager an
 * adapter; it only holds the three references.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRiskAssessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MagicIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, and only after all three lookups succeeded, so no field is
   * ever null.
   */
  private ActivityRiskAssessBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator pagerIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskAssessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, is used for layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_risk_assess, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskAssessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The search stops at the first absent ID; for example, if pager_indicator is missing, id is
    // left as R.id.pager_indicator and view_pager is never looked up.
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

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise this throws ClassCastException.
      return new ActivityRiskAssessBinding((LinearLayout) rootView, actionbar, pagerIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing ID through getResourceName instead of its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
