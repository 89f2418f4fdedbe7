/*
 * Gives typed access to the activity_health_record layout: a RelativeLayout root with an avatar
 * image, tabs, a pager, several text views and an included toolbar. The inflate overloads build
 * the tree and delegate to bind, which resolves the children in a fixed order. The toolbar is
 * located as a plain view and wrapped in its own CommonToolbarLayoutTransparentBinding, which is
 * exposed as the toolbar field. If any required id is not found, bind throws with that id's
 * resource name instead of building the holder.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordania.common.databinding.CommonToolbarLayoutTransparentBinding;
import com.tordania.fz_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHealthRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding built from the view with id toolbar, not a view itself.
   */
  @NonNull
  public final CommonToolbarLayoutTransparentBinding toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHealthRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull TabLayout tabLayout,
      @NonNull CommonToolbarLayoutTransparentBinding toolbar, @NonNull TextView tvAge,
      @NonNull TextView tvEdit, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvEdit = tvEdit;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute the root's layout params, while false keeps the
    // root detached until the addView below. Calling with attachToParent true and a null parent
    // throws there.
    View root = inflater.inflate(R.layout.activity_health_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error below names the missing view.
    int id;
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, so the included layout's root type does not matter here. The nested
      // bind call then builds the toolbar binding before tv_age and the later ids are checked.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarLayoutTransparentBinding binding_toolbar = CommonToolbarLayoutTransparentBinding.bind(toolbar);

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityHealthRecordBinding((RelativeLayout) rootView, ivHead, tabLayout,
          binding_toolbar, tvAge, tvEdit, tvGender, tvName, tvPhone, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends in the resource name, for example the
    // package:id/tv_phone form when tv_phone is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
