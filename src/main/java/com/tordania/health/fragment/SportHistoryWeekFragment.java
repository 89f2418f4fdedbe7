/*
 * Draws a bar chart of 7 random values, one bar for each index from 0 to 6. initView only puts the
 * base frame layout into its success state, and initData runs initChart. initChart builds the
 * entries, configures the bound barChart and passes the data in last. Unlike the day and month
 * fragments, this one sets an explicit bar spacing of 40 and centers x-axis labels under the bars.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.databinding.FragmentFoodHistoryMonthBinding;

import java.util.ArrayList;
import java.util.List;

public class SportHistoryWeekFragment extends BaseFragment<FragmentFoodHistoryMonthBinding> {
    @Override protected FragmentFoodHistoryMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFoodHistoryMonthBinding.inflate(inflater, container, false);
    }

    @Override protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override protected void initData() {
        initChart();
    }

    private void initChart() {
        List<BarRangeEntry> datas = new ArrayList<>();
        // Seven iterations produce bars at positions 0 through 6.
        for (int i = 0; i < 7; i++) {
            // Values fall in [100, 200): 100 * (1 + 0.25) is 125 for a draw of 0.25.
            float value = (float) (100 * (1 + Math.random()));
            BarRangeEntry entry = new BarRangeEntry(i, 0, value);
            datas.add(entry);
        }
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawHorDashed(false);
        mViewBinding.barChart.setDrawYAxis(false);
        mViewBinding.barChart.setDrawXAxis(true);
        mViewBinding.barChart.setXAxisWidth(5);
        // The day and month fragments do not call setBarSpace, so they keep the chart's own
        // default spacing; only this one sets it to 40.
        mViewBinding.barChart.setBarSpace(40);
        mViewBinding.barChart.setViewLeftPadding(20);
        mViewBinding.barChart.setViewRightPadding(20);
        mViewBinding.barChart.setRoundCornerDirection(2);
        // With only seven bars, labels are centered on each bar here, where the other two
        // fragments leave centering off.
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(true);
        mViewBinding.barChart.setDrawVerGridLine(false);
        mViewBinding.barChart.setDrawHorGridLine(true);
        mViewBinding.barChart.setViewTopPadding(40);
        mViewBinding.barChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setDrawHorDashed(false);
        mViewBinding.barChart.setHorGridLineWidth(1);
        mViewBinding.barChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setXAxisLabelTextSize(14);
        mViewBinding.barChart.setYAxisLabelTextSize(14);
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override public void onSelected(int position, BarRangeEntry rangeEntry) {
            }
        });

        // Entries reach the chart only after all style setters have run.
        mViewBinding.barChart.setData(datas);
    }

    @Override protected void setListener() {

    }
}
