package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.health.R;

/**
 * FragmentHrvDayBinding类实现ViewBinding，用于绑定fragment_hrv_day布局。
 */
public final class FragmentHrvDayBinding implements ViewBinding {
  private final LinearLayout rootView; // 布局根视图

  public final TextView dateTv; // 日期文本视图

  /**
   * Despite the field name, the line_chart id is bound as a DKBarRangeChart.
   */
  public final DKBarRangeChart lineChart; // 图表视图

  public final TextView valueTv; // 值文本视图

  /**
   * 构造函数，初始化绑定类。
   *
   * @param rootView 根布局
   * @param dateTv 日期文本视图
   * @param lineChart 图表视图
   * @param valueTv 值文本视图
   */
  private FragmentHrvDayBinding(LinearLayout rootView, TextView dateTv,
      DKBarRangeChart lineChart, TextView valueTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.lineChart = lineChart;
    this.valueTv = valueTv;
  }

  /**
   * 获取根视图。
   *
   * @return 根布局的LinearLayout
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 将布局文件转换为视图对象。
   *
   * @param inflater LayoutInflater对象
   * @return 绑定的FragmentHrvDayBinding对象
   */
  public static FragmentHrvDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 将布局文件转换为视图对象，可指定父视图组。
   *
   * @param inflater LayoutInflater对象
   * @param parent 父视图组
   * @param attachToParent 是否将视图附加到父视图组
   * @return 绑定的FragmentHrvDayBinding对象
   */
  public static FragmentHrvDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_hrv_day, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定指定的根视图。
   *
   * @param rootView 根布局视图
   * @return 绑定的FragmentHrvDayBinding对象
   */
  public static FragmentHrvDayBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.date_tv; // 日期文本视图ID
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId; // 如果未找到，跳转到missingId
      }

      id = R.id.line_chart; // 图表视图ID
      // The view with id line_chart must be a DKBarRangeChart or a subclass, otherwise this
      // assignment throws ClassCastException.
      DKBarRangeChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId; // 如果未找到，跳转到missingId
      }

      id = R.id.value_tv; // 值文本视图ID
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId; // 如果未找到，跳转到missingId
      }

      // 返回绑定的FragmentHrvDayBinding对象
      return new FragmentHrvDayBinding((LinearLayout) rootView, dateTv, lineChart, valueTv);
    }
    // 如果有缺失的视图，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view is fatal; a binding with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
