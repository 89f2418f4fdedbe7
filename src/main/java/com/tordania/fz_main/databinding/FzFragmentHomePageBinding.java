/*
 * Binds the views of R.layout.fz_fragment_home_page to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the result to
 * bind. bind looks up twelve child views by id in a fixed order, builds the binding through the
 * private constructor, and throws as soon as one lookup returns null. getRoot returns the inflated
 * LinearLayout itself, which the caller must place in a view hierarchy when it did not ask inflate
 * to attach it.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordania.fz_main.R;

public final class FzFragmentHomePageBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it was given to LinearLayout, so this is that same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignUp;

  @NonNull
  public final LinearLayout layoutConsultOnline;

  @NonNull
  public final LinearLayout layoutFollowUpRecords;

  @NonNull
  public final LinearLayout layoutHealthAssess;

  @NonNull
  public final LinearLayout layoutHealthIntervene;

  @NonNull
  public final LinearLayout layoutHealthMonitor;

  @NonNull
  public final LinearLayout layoutHealthRecord;

  @NonNull
  public final LinearLayout layoutPeAppt;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNewsMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private FzFragmentHomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignUp,
      @NonNull LinearLayout layoutConsultOnline, @NonNull LinearLayout layoutFollowUpRecords,
      @NonNull LinearLayout layoutHealthAssess, @NonNull LinearLayout layoutHealthIntervene,
      @NonNull LinearLayout layoutHealthMonitor, @NonNull LinearLayout layoutHealthRecord,
      @NonNull LinearLayout layoutPeAppt, @NonNull RecyclerView rvNews,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNewsMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSignUp = ivSignUp;
    this.layoutConsultOnline = layoutConsultOnline;
    this.layoutFollowUpRecords = layoutFollowUpRecords;
    this.layoutHealthAssess = layoutHealthAssess;
    this.layoutHealthIntervene = layoutHealthIntervene;
    this.layoutHealthMonitor = layoutHealthMonitor;
    this.layoutHealthRecord = layoutHealthRecord;
    this.layoutPeAppt = layoutPeAppt;
    this.rvNews = rvNews;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNewsMore = tvNewsMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FzFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FzFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view yet. Any attaching happens in the next step, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fz_fragment_home_page, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FzFragmentHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block is the only failure path; a successful pass returns from
    // inside it.
    missingId: {
      id = R.id.iv_sign_up;
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if the view found under this id has another type; a null result passes the cast and
      // reaches the check below.
      ImageView ivSignUp = (ImageView) rootView.findViewById(id);
      if (ivSignUp == null) {
        break missingId;
      }

      id = R.id.layout_consult_online;
      LinearLayout layoutConsultOnline = (LinearLayout) rootView.findViewById(id);
      if (layoutConsultOnline == null) {
        break missingId;
      }

      id = R.id.layout_follow_up_records;
      LinearLayout layoutFollowUpRecords = (LinearLayout) rootView.findViewById(id);
      if (layoutFollowUpRecords == null) {
        break missingId;
      }

      id = R.id.layout_health_assess;
      LinearLayout layoutHealthAssess = (LinearLayout) rootView.findViewById(id);
      if (layoutHealthAssess == null) {
        break missingId;
      }

      id = R.id.layout_health_intervene;
      LinearLayout layoutHealthIntervene = (LinearLayout) rootView.findViewById(id);
      if (layoutHealthIntervene == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor;
      LinearLayout layoutHealthMonitor = (LinearLayout) rootView.findViewById(id);
      if (layoutHealthMonitor == null) {
        break missingId;
      }

      id = R.id.layout_health_record;
      LinearLayout layoutHealthRecord = (LinearLayout) rootView.findViewById(id);
      if (layoutHealthRecord == null) {
        break missingId;
      }

      id = R.id.layout_pe_appt;
      LinearLayout layoutPeAppt = (LinearLayout) rootView.findViewById(id);
      if (layoutPeAppt == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = (RecyclerView) rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_news_more;
      TextView tvNewsMore = (TextView) rootView.findViewById(id);
      if (tvNewsMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if bind is handed a view of
      // another type, even when all twelve children were found.
      return new FzFragmentHomePageBinding((LinearLayout) rootView, ivSignUp, layoutConsultOnline,
          layoutFollowUpRecords, layoutHealthAssess, layoutHealthIntervene, layoutHealthMonitor,
          layoutHealthRecord, layoutPeAppt, rvNews, smartRefreshLayout, tvNewsMore, tvTitle);
    }
    // id holds the first id, in lookup order, that was not found. For example, if rv_news and
    // tv_title are both absent, the lookup stops at rv_news, and the message carries that entry's
    // name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
