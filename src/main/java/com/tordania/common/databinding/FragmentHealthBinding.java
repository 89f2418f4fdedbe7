/*
 * Wraps the fragment_health layout, exposing its root LinearLayout and seventeen child views:
 * layouts, text views, three RecyclerViews, two DKCircleDashesProgressBar instances, a
 * CustomGridView, an ImageView, a StatusBarHeightView and a TextBannerView. The inflate overloads
 * create the tree and pass it to bind. bind resolves each child by ID in field order and builds
 * the instance through the private constructor only when all seventeen lookups succeed. On the
 * first missing ID it throws a NullPointerException naming that ID, so a caller never receives a
 * partly filled binding. Nothing here changes after construction; every field is final.
 */
package com.tordania.common.databinding;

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

import com.superluo.textbannerlibrary.TextBannerView;
import com.tordania.common.R;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.DKCircleDashesProgressBar;
import com.tordania.common.widget.statusbar.StatusBarHeightView;

public final class FragmentHealthBinding implements ViewBinding {
  /**
   * Returned by getRoot. The fields below all refer to descendants of this view, or to the view
   * itself if an ID matched the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout healthBindDeviceLayout;

  @NonNull
  public final CustomGridView healthCardGv;

  @NonNull
  public final TextView healthDeviceAddTv;

  @NonNull
  public final RecyclerView healthDeviceRv;

  @NonNull
  public final LinearLayout healthDietLayout;

  @NonNull
  public final DKCircleDashesProgressBar healthDietPro;

  @NonNull
  public final TextView healthDietTv;

  @NonNull
  public final TextView healthEditCardTv;

  @NonNull
  public final LinearLayout healthPlanLayout;

  @NonNull
  public final RecyclerView healthRecommendRv;

  @NonNull
  public final RecyclerView healthServiceRv;

  @NonNull
  public final LinearLayout healthStepLayout;

  @NonNull
  public final DKCircleDashesProgressBar healthStepPro;

  @NonNull
  public final TextView healthStepTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final TextBannerView textBanner;

  /**
   * Private, so every instance comes from bind with all seventeen references already checked
   * non-null.
   */
  private FragmentHealthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout healthBindDeviceLayout, @NonNull CustomGridView healthCardGv,
      @NonNull TextView healthDeviceAddTv, @NonNull RecyclerView healthDeviceRv,
      @NonNull LinearLayout healthDietLayout,
      @NonNull DKCircleDashesProgressBar healthDietPro, @NonNull TextView healthDietTv,
      @NonNull TextView healthEditCardTv, @NonNull LinearLayout healthPlanLayout,
      @NonNull RecyclerView healthRecommendRv, @NonNull RecyclerView healthServiceRv,
      @NonNull LinearLayout healthStepLayout,
      @NonNull DKCircleDashesProgressBar healthStepPro, @NonNull TextView healthStepTv,
      @NonNull ImageView ivBack, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextBannerView textBanner) {
    this.rootView = rootView;
    this.healthBindDeviceLayout = healthBindDeviceLayout;
    this.healthCardGv = healthCardGv;
    this.healthDeviceAddTv = healthDeviceAddTv;
    this.healthDeviceRv = healthDeviceRv;
    this.healthDietLayout = healthDietLayout;
    this.healthDietPro = healthDietPro;
    this.healthDietTv = healthDietTv;
    this.healthEditCardTv = healthEditCardTv;
    this.healthPlanLayout = healthPlanLayout;
    this.healthRecommendRv = healthRecommendRv;
    this.healthServiceRv = healthServiceRv;
    this.healthStepLayout = healthStepLayout;
    this.healthStepPro = healthStepPro;
    this.healthStepTv = healthStepTv;
    this.ivBack = ivBack;
    this.statusBarHeightView = statusBarHeightView;
    this.textBanner = textBanner;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root therefore gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies the type for the root's
    // layout params. Attachment happens on the next line, and only when requested. A null parent
    // combined with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating and binding a hand-built tree follow the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to the ID that failed. Each of the seventeen steps overwrites id before its search, so the
    // reported ID is always the first one missing.
    missingId: {
      id = R.id.health_bind_device_layout;
      // If the layout contains two views with this ID, findViewById returns the first one it
      // reaches in its traversal, and the other is never bound.
      LinearLayout healthBindDeviceLayout = rootView.findViewById(id);
      if (healthBindDeviceLayout == null) {
        break missingId;
      }

      id = R.id.health_card_gv;
      CustomGridView healthCardGv = rootView.findViewById(id);
      if (healthCardGv == null) {
        break missingId;
      }

      id = R.id.health_device_add_tv;
      TextView healthDeviceAddTv = rootView.findViewById(id);
      if (healthDeviceAddTv == null) {
        break missingId;
      }

      id = R.id.health_device_rv;
      RecyclerView healthDeviceRv = rootView.findViewById(id);
      if (healthDeviceRv == null) {
        break missingId;
      }

      id = R.id.health_diet_layout;
      LinearLayout healthDietLayout = rootView.findViewById(id);
      if (healthDietLayout == null) {
        break missingId;
      }

      id = R.id.health_diet_pro;
      // The assignment casts to DKCircleDashesProgressBar. A view of another type under
      // health_diet_pro throws ClassCastException here instead of the missing-view error.
      DKCircleDashesProgressBar healthDietPro = rootView.findViewById(id);
      if (healthDietPro == null) {
        break missingId;
      }

      id = R.id.health_diet_tv;
      TextView healthDietTv = rootView.findViewById(id);
      if (healthDietTv == null) {
        break missingId;
      }

      id = R.id.health_edit_card_tv;
      TextView healthEditCardTv = rootView.findViewById(id);
      if (healthEditCardTv == null) {
        break missingId;
      }

      id = R.id.health_plan_layout;
      LinearLayout healthPlanLayout = rootView.findViewById(id);
      if (healthPlanLayout == null) {
        break missingId;
      }

      id = R.id.health_recommend_rv;
      RecyclerView healthRecommendRv = rootView.findViewById(id);
      if (healthRecommendRv == null) {
        break missingId;
      }

      id = R.id.health_service_rv;
      RecyclerView healthServiceRv = rootView.findViewById(id);
      if (healthServiceRv == null) {
        break missingId;
      }

      id = R.id.health_step_layout;
      LinearLayout healthStepLayout = rootView.findViewById(id);
      if (healthStepLayout == null) {
        break missingId;
      }

      id = R.id.health_step_pro;
      DKCircleDashesProgressBar healthStepPro = rootView.findViewById(id);
      if (healthStepPro == null) {
        break missingId;
      }

      id = R.id.health_step_tv;
      TextView healthStepTv = rootView.findViewById(id);
      if (healthStepTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.text_banner;
      // Last lookup. If only text_banner is absent, all sixteen earlier views are found first and
      // the exception then names text_banner.
      TextBannerView textBanner = rootView.findViewById(id);
      if (textBanner == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after every child exists. A different root
      // type throws ClassCastException here.
      return new FragmentHealthBinding((LinearLayout) rootView, healthBindDeviceLayout,
          healthCardGv, healthDeviceAddTv, healthDeviceRv, healthDietLayout, healthDietPro,
          healthDietTv, healthEditCardTv, healthPlanLayout, healthRecommendRv, healthServiceRv,
          healthStepLayout, healthStepPro, healthStepTv, ivBack, statusBarHeightView, textBanner);
    }
    // getResourceName returns package:type/entry. For example, a missing back image gives a
    // message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
