/*
 * Binds the fragment_step_day layout, whose root is a RelativeLayout rather than a LinearLayout,
 * to an arc progress bar, two value texts and a reminder LinearLayout. inflate produces the view
 * tree and passes it to bind, the only path to the private constructor, so each field of a
 * constructed binding refers to a view found in that tree.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.DKArcProgressBar;
import com.tordania.health.R;

/**
 * 绑定类，负责绑定步数每日数据的布局视图。
 * 实现了 ViewBinding 接口。
 */
public final class FragmentStepDayBinding implements ViewBinding {
  // 根视图，RelativeLayout，用于包含整个布局
  private final RelativeLayout rootView;

  // 步数进度条视图，显示当前步数进度
  public final DKArcProgressBar stepDayTodayArcBar;

  // 显示设备步数的 TextView
  public final TextView stepDayTodayDeviceValueTv;

  // 提醒布局
  public final LinearLayout stepDayTodayRemindLayout;

  // 显示今天步数值的 TextView
  public final TextView stepDayTodayValueTv;

  // 私有构造函数，初始化所有视图
  private FragmentStepDayBinding(RelativeLayout rootView, DKArcProgressBar stepDayTodayArcBar,
      TextView stepDayTodayDeviceValueTv, LinearLayout stepDayTodayRemindLayout,
      TextView stepDayTodayValueTv) {
    this.rootView = rootView;
    this.stepDayTodayArcBar = stepDayTodayArcBar;
    this.stepDayTodayDeviceValueTv = stepDayTodayDeviceValueTv;
    this.stepDayTodayRemindLayout = stepDayTodayRemindLayout;
    this.stepDayTodayValueTv = stepDayTodayValueTv;
  }

  // 获取根视图的方法，方便外部访问
  @Override
  public RelativeLayout getRoot() {
    // The covariant return type gives callers the RelativeLayout without a cast.
    return rootView;
  }

  // 创建绑定对象的逻辑，膨胀布局文件，绑定视图
  public static FragmentStepDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 另一种创建绑定对象的逻辑，支持指定父容器和是否附加到父容器
  public static FragmentStepDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that root is the layout's RelativeLayout; passing true would make
    // the inflater return parent, and bind's cast would then depend on the parent's type.
    View root = inflater.inflate(R.layout.fragment_step_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 绑定视图的方法，将布局文件中的视图与对象中的成员变量关联
  public static FragmentStepDayBinding bind(View rootView) {
    // 依次查找子视图，任一缺失则跳出并报告其 ID
    int id;
    missingId: {
      // 关联步数进度条视图
      id = R.id.step_day_today_arc_bar;
      DKArcProgressBar stepDayTodayArcBar = rootView.findViewById(id);
      if (stepDayTodayArcBar == null) {
        // 如果未找到，跳转到缺失 ID 处理
        break missingId;
      }

      // 关联设备步数的 TextView
      id = R.id.step_day_today_device_value_tv;
      TextView stepDayTodayDeviceValueTv = rootView.findViewById(id);
      if (stepDayTodayDeviceValueTv == null) {
        break missingId;
      }

      // 关联提醒布局
      id = R.id.step_day_today_remind_layout;
      // The reminder container must be a LinearLayout; the generic result of findViewById is cast
      // to the declared type, so a different widget under this ID throws ClassCastException.
      LinearLayout stepDayTodayRemindLayout = rootView.findViewById(id);
      if (stepDayTodayRemindLayout == null) {
        break missingId;
      }

      // 关联显示今天步数值的 TextView
      id = R.id.step_day_today_value_tv;
      TextView stepDayTodayValueTv = rootView.findViewById(id);
      if (stepDayTodayValueTv == null) {
        break missingId;
      }

      // 返回绑定对象
      return new FragmentStepDayBinding((RelativeLayout) rootView, stepDayTodayArcBar,
          stepDayTodayDeviceValueTv, stepDayTodayRemindLayout, stepDayTodayValueTv);
    }
    // 如果缺少某个视图，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Raised for the first of the four IDs whose lookup returned null; no binding is created in
    // that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
