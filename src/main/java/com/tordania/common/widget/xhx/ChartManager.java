/*
 * Styles and fills an MPAndroidChart CombinedChart that draws one bar set with line series over
 * it. initStackBar applies the static styling: no touch zoom, drag, description, legend or right
 * axis, with gray colors from resources on the bottom x axis and the left y axis. setStackData
 * builds one LineDataSet per Entry list and a single BarDataSet, and merges them into
 * CombinedData. It then sets the x range from the bar count and starts a 500 ms y animation. Call
 * initStackBar first, so the styling is in place when the data arrives.
 */
package com.tordania.common.widget.xhx;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tordania.common.R;

import java.util.List;

/**
 * 初始化折线图（混合图）
 */

public class ChartManager {

    /**
     * 初始化混合图
     */
    public static void initStackBar(Context context, CombinedChart mChartView, int labelCount, boolean mForceLabels) {
        // Pinch, double-tap, scale and drag are all switched off here, so the chart never zooms or
        // pans.
        mChartView.setPinchZoom(false);
        //设置是否可以双击缩放
        mChartView.setDoubleTapToZoomEnabled(false);
        // 设置是否启用背景下的图形
        mChartView.setDrawGridBackground(false);
        //设置是否绘制边框
        mChartView.setDrawBorders(false);
        //设置缩放
        mChartView.setScaleEnabled(false);
        //设置图表拖拽
        mChartView.setDragEnabled(false);
        /*设置图表描述*/
        mChartView.getDescription().setEnabled(false);
        // 设置图表图例
        Legend l = mChartView.getLegend();
        l.setEnabled(false);
        /*设置图表x轴*/
        XAxis xAxis = mChartView.getXAxis();
        xAxis.setEnabled(true);//设置轴启用或禁用 如果禁用以下的设置全部不生效
        xAxis.setDrawAxisLine(true);//设置是否显示坐标轴
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.gray_cccccc));
        xAxis.setAxisLineWidth(0.3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴设置显示位置在底部 默认是TOP
        xAxis.setTextColor(context.getResources().getColor(R.color.gray_999999));
        xAxis.setTextSize(10f);
        // The count is reduced by one before use. For example, labelCount 7 requests 6 x labels.
        // mForceLabels true makes the axis use exactly that count, not treat it as a hint.
        xAxis.setLabelCount(labelCount - 1, mForceLabels);
        xAxis.setDrawLabels(true);//绘制标签  指x轴上的对应数值
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线
        //设置Y轴
        YAxis leftAxis = mChartView.getAxisLeft();
        leftAxis.setEnabled(true);//设置轴启用或禁用 如果禁用以下的设置全部不生效
        leftAxis.setDrawAxisLine(false);//设置是否显示坐标轴
        leftAxis.setDrawLabels(true);//绘制标签  指y轴上的对应数值
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.gray_cccccc));
        leftAxis.setAxisLineWidth(0.3f);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.gray_999999));
        leftAxis.setDrawGridLines(true);//设置y轴上每个点对应的线
        leftAxis.setGridColor(context.getResources().getColor(R.color.gray_cccccc));
        leftAxis.setGridLineWidth(0.3f);
        // The y axis always starts at 0 whatever the data, with 6 labels requested but not forced.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6);
        //隐藏右边的Y轴信息
        YAxis rightAxis = mChartView.getAxisRight();
        // With the right axis off, only the left axis labels the values.
        rightAxis.setEnabled(false);
    }
    /*设置数据*/

    public static void setStackData(CombinedChart mChartView, List<com.github.mikephil.charting.data.BarEntry> yVals, int[] barColor, int[] outLineColor, List<Entry>... values) {
        //设置折线
        LineData lineData = new LineData();
        // Each varargs list becomes its own set, labeled by index ("0-", "1-"). outLineColor needs
        // at least values.length entries, or outLineColor[i] throws. With no lists, the LineData
        // stays empty.
        for (int i = 0; i < values.length; i++) {
            LineDataSet lineDataSet = new LineDataSet(values[i], i + "-");
            lineDataSet.setLineWidth(1f);// 设置线的宽度
            lineDataSet.setDrawValues(false);
            lineDataSet.setCircleHoleRadius(0.6f);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);//绘制曲线及其模式
            lineDataSet.setFillFormatter(null);//填充格式
            // The same color is used for the line and its point circles, so each series reads as
            // one color.
            lineDataSet.setColor(outLineColor[i]);
            lineDataSet.setCircleColor(outLineColor[i]);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            // Only a vertical highlight line is drawn when a point is selected.
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setHighLightColor(mChartView.getContext().getResources().getColor(R.color.gray_999999));
            lineData.addDataSet(lineDataSet);
        }
        //设置柱状
        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData();
        BarDataSet barDateSet = new BarDataSet(yVals, "--");
        barDateSet.setDrawValues(false);
        // The whole barColor array goes to the single set; MPAndroidChart uses the colors in turn
        // across bars or stack values.
        barDateSet.setColors(barColor);
        barData.addDataSet(barDateSet);
        // Bar width is in x-axis units, so each bar fills half the gap between neighboring x
        // positions.
        barData.setBarWidth(0.5f);
        // With bar highlighting off, taps highlight only the line points.
        barData.setHighlightEnabled(false);
        CombinedData combinedData = new CombinedData();
        // CombinedData keeps line and bar data in separate slots, so both calls stay in effect.
        combinedData.setData(lineData);
        combinedData.setData(barData);
        //设置X轴的数据
        mChartView.getXAxis().setAxisMinimum(-0.5f);
        // If the bars sit at x = 0..n-1, 4 bars give a range of -0.5 to 3.5. That leaves half a
        // unit on each side, so the outer bars are not clipped.
        mChartView.getXAxis().setAxisMaximum(yVals.size() - 0.5f);
        mChartView.setData(combinedData);
        mChartView.animateY(500);
        // The chart is told the data changed after setData and the animation start.
        mChartView.notifyDataSetChanged();
    }
}
