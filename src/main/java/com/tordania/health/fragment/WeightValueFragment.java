/*
 * Plots the weight records supplied by the hosting WeightActivity as a line chart, with the
 * activity's list reversed. initData styles the chart, takes the activity, then calls setData.
 * setData runs again whenever a WeightNewDataEvent reaches onWeightEvent. Each run rebuilds the
 * shared entries list in place, and the x-axis label formatter reads that same list, so the labels
 * always match the points last handed to the chart.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.Weight7Bean;
import com.tordania.common.event.WeightNewDataEvent;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.health.activity.WeightActivity;
import com.tordania.health.databinding.FragmentWeightIndicatorBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class WeightValueFragment extends BaseFragment<FragmentWeightIndicatorBinding> {
    /**
     * Source of the record list. It is set in initData just before the first setData, so setData
     * must not run before initData.
     */
    private WeightActivity activity;
    /**
     * Chart points built by setData and read by the x-axis formatter. Each entry's x equals its
     * index in this list, and it carries its Weight7Bean as payload.
     */
    private List<LineEntry> entries;

    @Override
    protected FragmentWeightIndicatorBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightIndicatorBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The chart is styled and given its label formatter before any data is handed to it.
        initChart();
        activity = (WeightActivity) getActivity();
        setData();
    }

    @Override
    protected void setListener() {
    }

    /**
     * 初始化体重图表
     */
    private void initChart() {
        mViewBinding.chartView.setDrawYAxis(false);
        mViewBinding.chartView.setDrawXAxis(true);
        mViewBinding.chartView.setDrawVerGridLine(false);
        mViewBinding.chartView.setDrawHorGridLine(true);
        mViewBinding.chartView.setDrawHorDashed(true);
        mViewBinding.chartView.setLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.chartView.setRadius(8);
        mViewBinding.chartView.setLineWidth(2);
        mViewBinding.chartView.setPointColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.chartView.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.chartView.setHorGridLineWidth(1);
        mViewBinding.chartView.setXAxisWidth(1);
        mViewBinding.chartView.setDrawFill(false);
        mViewBinding.chartView.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.chartView.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.chartView.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.chartView.setXAxisLabelTextSize(12);
        mViewBinding.chartView.setYAxisLabelTextSize(12);
        //X轴数据
        mViewBinding.chartView.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long position) {
                // The formatter falls back to the bare number when there is no data or the
                // position is past the last entry. For example, with 7 entries position 7 prints
                // "7". Otherwise the entry's recordTime is parsed as a
                // year-month-day-hour-minute-second string and shown as month-day.
                if (entries != null && entries.size() - 1 >= position) {
                    return DateUtils.getMdByMillisecond(DateUtils.getMillisecondByDateForYMDHMS(((Weight7Bean) entries.get((int) position).getO()).getRecordTime()));
                }
                return position + "";
            }
        });
    }
    /**
     * Refills entries from the activity's list in reverse. For example, the list [c, b, a] gives
     * x=0 a, x=1 b, x=2 c. A null list returns early and leaves the chart and the old entries as
     * they were. An empty list clears entries and passes the chart an empty list.
     */
    public void setData(){
        List<Weight7Bean> weight7List = activity.getData();
        //没有数据时不显示
        if(weight7List == null){
            return;
        }
        // The list is created once and then cleared and reused, not replaced.
        if (entries == null) {
            entries = new ArrayList<>();
        }
        if (!entries.isEmpty()) {
            entries.clear();
        }
        int index = 0 ;
        for(int i = weight7List.size() - 1 ; i >= 0; i--){
            Weight7Bean weight7Bean = weight7List.get(i);
            // The weight is cast to float for the chart. The bean is kept as the payload so the
            // formatter can read its recordTime.
            entries.add(new LineEntry(index , (float)weight7Bean.getWeight(),weight7Bean));
            index++;
        }
        mViewBinding.chartView.setData(entries);
    }

    /**
     * The event's contents are ignored; setData reads the data again from the activity.
     */
    @Subscriber
    public void onWeightEvent(WeightNewDataEvent event){
        setData();
    }
}
