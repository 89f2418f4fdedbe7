/*
 * Binds the activity_heart layout under a LinearLayout root. It gives typed handles to four
 * heading text views, a MagicIndicator, a ViewPager, three HorizontalProgressBar views, three time
 * text views and a RecyclerView. inflate builds the tree and passes its root to bind, which finds
 * all thirteen views by ID in field order and builds the binding only when every one exists. A
 * missing view stops binding with a NullPointerException naming its ID, so a returned binding
 * never holds null fields.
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

import com.tordania.common.widget.HorizontalProgressBar;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heartTitleHighTv;

  @NonNull
  public final TextView heartTitleHighValueTv;

  @NonNull
  public final TextView heartTitleLowTv;

  @NonNull
  public final TextView heartTitleLowValueTv;

  @NonNull
  public final MagicIndicator pagerIndicator;

  /**
   * The three progress bars, like the three time text views below, are separate fields bound to
   * distinct numbered IDs rather than a collection. Code that selects one by index must map the
   * number to the field itself.
   */
  @NonNull
  public final HorizontalProgressBar progressBar1;

  @NonNull
  public final HorizontalProgressBar progressBar2;

  @NonNull
  public final HorizontalProgressBar progressBar3;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView timeTv1;

  @NonNull
  public final TextView timeTv2;

  @NonNull
  public final TextView timeTv3;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null. The
   * constructor just stores the references.
   */
  private ActivityHeartBinding(@NonNull LinearLayout rootView, @NonNull TextView heartTitleHighTv,
      @NonNull TextView heartTitleHighValueTv, @NonNull TextView heartTitleLowTv,
      @NonNull TextView heartTitleLowValueTv, @NonNull MagicIndicator pagerIndicator,
      @NonNull HorizontalProgressBar progressBar1, @NonNull HorizontalProgressBar progressBar2,
      @NonNull HorizontalProgressBar progressBar3, @NonNull RecyclerView rv,
      @NonNull TextView timeTv1, @NonNull TextView timeTv2, @NonNull TextView timeTv3,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.heartTitleHighTv = heartTitleHighTv;
    this.heartTitleHighValueTv = heartTitleHighValueTv;
    this.heartTitleLowTv = heartTitleLowTv;
    this.heartTitleLowValueTv = heartTitleLowValueTv;
    this.pagerIndicator = pagerIndicator;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.rv = rv;
    this.timeTv1 = timeTv1;
    this.timeTv2 = timeTv2;
    this.timeTv3 = timeTv3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached, and the caller must
    // place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can still read the ID of the lookup that
    // failed.
    int id;
    // Each null lookup breaks to the error path, and later lookups are skipped. For example, if
    // progress_bar_2 and time_tv_1 are both missing, progress_bar_2 is checked first and is the
    // one reported.
    missingId: {
      id = R.id.heart_title_high_tv;
      TextView heartTitleHighTv = rootView.findViewById(id);
      if (heartTitleHighTv == null) {
        break missingId;
      }

      id = R.id.heart_title_high_value_tv;
      TextView heartTitleHighValueTv = rootView.findViewById(id);
      if (heartTitleHighValueTv == null) {
        break missingId;
      }

      id = R.id.heart_title_low_tv;
      TextView heartTitleLowTv = rootView.findViewById(id);
      if (heartTitleLowTv == null) {
        break missingId;
      }

      id = R.id.heart_title_low_value_tv;
      TextView heartTitleLowValueTv = rootView.findViewById(id);
      if (heartTitleLowValueTv == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      MagicIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      HorizontalProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_bar_2;
      HorizontalProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_3;
      HorizontalProgressBar progressBar3 = rootView.findViewById(id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.time_tv_1;
      TextView timeTv1 = rootView.findViewById(id);
      if (timeTv1 == null) {
        break missingId;
      }

      id = R.id.time_tv_2;
      TextView timeTv2 = rootView.findViewById(id);
      if (timeTv2 == null) {
        break missingId;
      }

      id = R.id.time_tv_3;
      TextView timeTv3 = rootView.findViewById(id);
      if (timeTv3 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast still requires the bound root
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityHeartBinding((LinearLayout) rootView, heartTitleHighTv,
          heartTitleHighValueTv, heartTitleLowTv, heartTitleLowValueTv, pagerIndicator,
          progressBar1, progressBar2, progressBar3, rv, timeTv1, timeTv2, timeTv3, viewPager);
    }
    // Converts the failing ID to its resource name so the NullPointerException identifies the
    // absent element by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
