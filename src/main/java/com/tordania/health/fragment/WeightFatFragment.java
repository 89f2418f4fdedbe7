/*
 * Plots body fat rate as a line chart inside WeightActivity, one point per record held by the
 * activity. initChart sets styling and an x-axis label formatter that turns each point's record
 * time into a month-day label, then setData fills the chart from the activity's list. A
 * WeightNewDataEvent rebuilds the points from the same list, so the chart follows whatever the
 * activity currently holds.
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

public class WeightFatFragment extends BaseFragment<FragmentWeightIndicatorBinding> {
    private WeightActivity activity;
    /**
     * Reused across refreshes and also read by the x-axis formatter to map a position back to its
     * record.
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
        // The chart is configured before the first data load so the label formatter is in place
        // when points arrive.
        initChart();
        // Requires the host to be WeightActivity; any other host throws ClassCastException here.
        activity = (WeightActivity) getActivity();
        setData();
    }

    private void initChart() {
        mViewBinding.chartView.setDrawYAxis(false);
        mViewBinding.chartView.setDrawXAxis(true);
        mViewBinding.chartView.setDrawVerGridLine(false);
        mViewBinding.chartView.setDrawHorGridLine(true);
        mViewBinding.chartView.setDrawHorDashed(true);
        mViewBinding.chartView.setLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.chartView.setPointColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.chartView.setRadius(8f);
        mViewBinding.chartView.setLineWidth(2);
        mViewBinding.chartView.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.chartView.setHorGridLineWidth(1);
        mViewBinding.chartView.setXAxisWidth(1);
        mViewBinding.chartView.setDrawFill(false);
        mViewBinding.chartView.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.chartView.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.chartView.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.chartView.setXAxisLabelTextSize(12);
        mViewBinding.chartView.setYAxisLabelTextSize(12);
        mViewBinding.chartView.setListener(new DKLineChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, LineEntry data) {
            }
        });
        mViewBinding.chartView.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long pos) {
                // Positions with no matching entry, or any call before data is loaded, fall back
                // to the bare number.
                if (entries == null || entries.size() - 1 < pos) {
                    return pos + "";
                }
                // Each entry carries its source Weight7Bean so the label can be built from its
                // record time.
                Weight7Bean bean = (Weight7Bean) entries.get((int) pos).getO();
                return DateUtils.getMdByMillisecond(DateUtils.getMillisecondByDateForYMDHMS(bean.getRecordTime()));
            }
        });
    }

    public void setData() {
        List<Weight7Bean> list = activity.getData();
        // A null list leaves the chart showing its previous points.
        if (list == null) return;
        if (entries == null) entries = new ArrayList<>();
        // Clearing keeps a refresh from adding points on top of the old ones.
        if (!entries.isEmpty()) entries.clear();
        // records arrive newest first; the chart is filled oldest first
        int pos = 0;
        // Example: a list holding records C, B, A at indexes 0, 1, 2 yields A at x 0, B at x 1 and
        // C at x 2.
        for (int i = list.size() - 1; i >= 0; i--, pos++) {
            Weight7Bean bean = list.get(i);
            entries.add(new LineEntry(pos, (float) bean.getBodyFatRate(), bean));
        }

        mViewBinding.chartView.setData(entries);
    }

    @Subscriber
    public void onWeightEvent(WeightNewDataEvent event) {
        setData();
    }

    @Override
    protected void setListener() {
    }
}
