/*
 * Draws a bar chart of 31 random values, one bar for each index from 0 to 30. initView only puts
 * the base frame layout into its success state, and initData hands off to initChart. initChart
 * builds the entries, styles the bound barChart and passes the entries in with setData last. The
 * chart setup matches the day fragment line for line except for the count of 31 instead of 24.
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

public class SportHistoryMonthFragment extends BaseFragment<FragmentFoodHistoryMonthBinding> {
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
        // Thirty-one iterations give bars at positions 0 through 30, with no link to the real
        // length of any month.
        for (int i = 0; i < 31; i++) {
            // 100 * (1 + Math.random()) keeps every value in [100, 200); for example, a draw of
            // 0.8 yields 180.
            float value = (float) (100 * (1 + Math.random()));
            BarRangeEntry entry = new BarRangeEntry(i, 0, value);
            datas.add(entry);
        }
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawHorDashed(false);
        mViewBinding.barChart.setDrawYAxis(false);
        mViewBinding.barChart.setDrawXAxis(true);
        mViewBinding.barChart.setXAxisWidth(5);
        mViewBinding.barChart.setViewLeftPadding(20);
        mViewBinding.barChart.setViewRightPadding(20);
        mViewBinding.barChart.setRoundCornerDirection(2);
        // Label centering stays off here, as in the day chart; only the week chart turns it on.
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(false);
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

        // setData comes last, after all style setters have been applied.
        mViewBinding.barChart.setData(datas);
    }

    @Override protected void setListener() {

    }
}
