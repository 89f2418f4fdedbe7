/*
 * Builds a binding for the fragment_food_list layout that exposes its single XListView, either
 * inflating the layout first or binding to a root the caller already holds.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.xlistview.XListView;
import com.tordania.health.R;

/**
 * 食物列表片段绑定类
 * 此类负责绑定食物列表片段的视图
 */
public final class FragmentFoodListBinding implements ViewBinding {
  // 根视图，LinearLayout
  private final LinearLayout rootView;

  // 食物列表的自定义列表视图
  public final XListView xlv;

  // 构造方法，用于初始化绑定类
  private FragmentFoodListBinding(LinearLayout rootView, XListView xlv) {
    this.rootView = rootView;
    this.xlv = xlv;
  }

  // 获取根视图
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // 标准的布局膨胀方法，用于将布局文件转换为视图
  public static FragmentFoodListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 带有父视图参数的布局膨胀方法
  public static FragmentFoodListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; parent only informs the root's layout
    // parameters, and addView runs afterwards only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_food_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 绑定方法，从根视图中查找子视图
  public static FragmentFoodListBinding bind(View rootView) {
    // 确保每个视图都能正确找到
    int id;
    missingId: {
      id = R.id.xlv;
      XListView xlv = rootView.findViewById(id);
      if (xlv == null) {
        break missingId;
      }

      // Reached only after xlv was found, so the binding never holds a null list; the cast fails
      // if the root is not a LinearLayout.
      return new FragmentFoodListBinding((LinearLayout) rootView, xlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
