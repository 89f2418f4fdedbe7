/*
 * Binds the fragment_health_water layout, whose root must be a LinearLayout containing a
 * SwipeMenuListView with ID swip_lv.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.R;

/**
 * 该类实现 ViewBinding，用于绑定与饮水相关的 Fragment 的视图。
 */
public final class FragmentHealthWaterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Set only through bind after a successful lookup, so it is never null on a constructed binding.
   */
  public final SwipeMenuListView swipLv;

  private FragmentHealthWaterBinding(LinearLayout rootView, SwipeMenuListView swipLv) {
    this.rootView = rootView;
    this.swipLv = swipLv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHealthWaterBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is inflated without a container, so no layout parameters come
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentHealthWaterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHealthWaterBinding bind(View rootView) {
    // 查找子视图，缺失则跳出并报告其 ID
    int id;
    missingId: {
      id = R.id.swip_lv;
      SwipeMenuListView swipLv = rootView.findViewById(id);
      if (swipLv == null) {
        break missingId;
      }

      return new FragmentHealthWaterBinding((LinearLayout) rootView, swipLv);
    }
    // Only reached through the break above; getResourceName turns the numeric ID into its
    // package:type/name form, so the exception names swip_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
