/*
 * Holds typed references to the views of the activity_sport_history layout, so callers reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind resolves eleven child views by ID and passes them, with the root, to the private
 * constructor; it can also be called directly on a hierarchy built elsewhere. Every reference is
 * final and set once, so the binding reflects the hierarchy it was bound to and is never
 * refreshed. A missing child, or a root that is not a LinearLayout, makes bind throw instead of
 * returning a partial binding.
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

public final class ActivitySportHistoryBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, unlike the child references, which are
   * public fields.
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
  public final TextView sportCountTimeRemindTv;

  @NonNull
  public final TextView sportCountTimeTv;

  @NonNull
  public final TextView sportHotRemindTv;

  @NonNull
  public final TextView sportHotTv;

  @NonNull
  public final TextView sportTitleTv;

  @NonNull
  public final TextView sportValueRemindTv;

  @NonNull
  public final TextView sportValueTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivitySportHistoryBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator pagerIndicator, @NonNull RecyclerView rv,
      @NonNull TextView sportCountTimeRemindTv, @NonNull TextView sportCountTimeTv,
      @NonNull TextView sportHotRemindTv, @NonNull TextView sportHotTv,
      @NonNull TextView sportTitleTv, @NonNull TextView sportValueRemindTv,
      @NonNull TextView sportValueTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.pagerIndicator = pagerIndicator;
    this.rv = rv;
    this.sportCountTimeRemindTv = sportCountTimeRemindTv;
    this.sportCountTimeTv = sportCountTimeTv;
    this.sportHotRemindTv = sportHotRemindTv;
    this.sportHotTv = sportHotTv;
    this.sportTitleTv = sportTitleTv;
    this.sportValueRemindTv = sportValueRemindTv;
    this.sportValueTv = sportValueTv;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which holds because bind casts the
   * root before constructing the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent, and its layout params
    // come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params;
    // attaching, when asked for, is done by the addView call below. A null parent is allowed only
    // while attachToParent is false, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, reports its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the ID that failed. For example, if rv and view_pager are both absent, rv is
    // looked up first, so the message names rv.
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

      id = R.id.sport_count_time_remind_tv;
      TextView sportCountTimeRemindTv = rootView.findViewById(id);
      if (sportCountTimeRemindTv == null) {
        break missingId;
      }

      id = R.id.sport_count_time_tv;
      TextView sportCountTimeTv = rootView.findViewById(id);
      if (sportCountTimeTv == null) {
        break missingId;
      }

      id = R.id.sport_hot_remind_tv;
      TextView sportHotRemindTv = rootView.findViewById(id);
      if (sportHotRemindTv == null) {
        break missingId;
      }

      id = R.id.sport_hot_tv;
      TextView sportHotTv = rootView.findViewById(id);
      if (sportHotTv == null) {
        break missingId;
      }

      id = R.id.sport_title_tv;
      TextView sportTitleTv = rootView.findViewById(id);
      if (sportTitleTv == null) {
        break missingId;
      }

      id = R.id.sport_value_remind_tv;
      TextView sportValueRemindTv = rootView.findViewById(id);
      if (sportValueRemindTv == null) {
        break missingId;
      }

      id = R.id.sport_value_tv;
      TextView sportValueTv = rootView.findViewById(id);
      if (sportValueTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivitySportHistoryBinding((LinearLayout) rootView, actionbar, pagerIndicator,
          rv, sportCountTimeRemindTv, sportCountTimeTv, sportHotRemindTv, sportHotTv, sportTitleTv,
          sportValueRemindTv, sportValueTv, viewPager);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the exception names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
