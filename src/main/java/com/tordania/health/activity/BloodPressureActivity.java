/*
 * Shows blood-pressure readings as a range scatter chart, one entry per BpBean, with a detail
 * panel for the selected day. RequestHealthApi.getBp7DataData feeds setData. setData rebuilds the
 * entries and a parallel dates list, draws the chart and fills the panel from the first bean, and
 * tapping a point shows that point's bean instead. An action-bar popup menu opens the add and
 * history screens. A HealthDateRefreshEvent of type 6 triggers a reload, and while a bound device
 * is connected, sync code 6 is requested at start and after each DeviceSyncCompleteEvent.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.BleManage;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.BpBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.chart.DK7ScatterRangeChart;
import com.tordania.common.widget.chart.model.ScatterRangeEntry;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityBloodPressureBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/blood_pressure")
public class BloodPressureActivity extends BaseActivity<ActivityBloodPressureBinding> {

    /**
     * Inflated once in initData and shared by the drop-down call and the holder's dismiss calls.
     */
    private View popupView;
    /**
     * Replaced by a fresh list on every setData; each entry carries its BpBean for the tap
     * listener.
     */
    private List<ScatterRangeEntry> entries;
    /**
     * Parallel to entries: dates.get(i) is the date string of entry i, read by the x-axis
     * formatter.
     */
    private List<String> dates;

    @Override
    protected ActivityBloodPressureBinding getViewBinding() {
        return ActivityBloodPressureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Created once here, so rightOnClickListener only has to show it.
        PopupManage.getInstance().createPopup(getPopupView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMask(true);

        // initChart creates dates, so it must run before loadData, whose setData clears that list.
        initChart();
        loadData();


        // Sync code 6 is requested only when a binding exists and reports connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }

    private View getPopupView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.weight_menu_popup_view, null);
        // The holder is not stored; it only attaches click listeners to the inflated menu views.
        new PopupViewHolder(popupView);
        return popupView;
    }

    public void loadData() {

        RequestHealthApi.getBp7DataData(this, new BaseObserver<List<BpBean>>() {
            @Override
            public void onSuccess(List<BpBean> data) {
                setData(data);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // Failure is handled like empty data: the chart gets an empty list and the panel
                // shows placeholders.
                setData(null);
            }
        });
    }

    private void setData(List<BpBean> data) {
        entries = new ArrayList<>();
        // x-axis labels are looked up by entry index, so they must be rebuilt with the entries
        dates.clear();
        // Stays null when there is no data, which makes setVisData show placeholders.
        BpBean visData = null;
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // x is the list index, and the bean rides along as the payload that the tap
                // listener reads back.
                entries.add(new ScatterRangeEntry(i, data.get(i).getDbp(), data.get(i).getSbp(), data.get(i)));
                dates.add(data.get(i).getDate());
            }
            // The first bean fills the panel until a point is tapped.
            visData = data.get(0);
        }

        mViewBinding.scatterChart.setData(entries);

        setVisData(visData);
    }

    private void initChart() {
        dates = new ArrayList<>();
        mViewBinding.scatterChart.setDrawYAxis(false);
        mViewBinding.scatterChart.setDrawXAxis(true);
        mViewBinding.scatterChart.setXAxisWidth(1);
        mViewBinding.scatterChart.setDrawHorGridLine(true);
        mViewBinding.scatterChart.setDrawVerGridLine(false);
        mViewBinding.scatterChart.setDrawHorDashed(true);
        mViewBinding.scatterChart.setHorGridLineColor(Color.parseColor("#80999999"));
        mViewBinding.scatterChart.setVerGridLineColor(Color.parseColor("#80999999"));
        mViewBinding.scatterChart.setXAxisColor(Color.parseColor("#80999999"));
        mViewBinding.scatterChart.setYAxisColor(Color.parseColor("#80999999"));
        // The y range is fixed at 20–230 whatever the data.
        mViewBinding.scatterChart.setYMax(230);
        mViewBinding.scatterChart.setYMin(20);
        mViewBinding.scatterChart.setYAxisLabelTextSize(12);
        mViewBinding.scatterChart.setXAxisLabelTextSize(12);
        mViewBinding.scatterChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.scatterChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.scatterChart.setScatterMaxColor(getResources().getColor(R.color.blue_5a6d96));
        mViewBinding.scatterChart.setScatterMinColor(getResources().getColor(R.color.yellow_ef8200));
        mViewBinding.scatterChart.setScatterLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.scatterChart.setXAxisLabelFormat(new DK7ScatterRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // Indexes past the last date fall back to the raw number: with 7 dates, index 7 is
                // labelled "7".
                if (dates.size() - 1 < value) {
                    return "" + value;
                } else {
                    // The stored date string is converted to milliseconds and reformatted by
                    // DateUtils into the axis label.
                    return DateUtils.getMdByMillisecond(DateUtils.getMillisecondByYMD(dates.get((int) value)));
                }
            }
        });
        mViewBinding.scatterChart.setListener(new DK7ScatterRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, ScatterRangeEntry scatterRangeEntry) {
                // The cast relies on setData attaching a BpBean to every entry.
                BpBean o = (BpBean) scatterRangeEntry.getO();
                setVisData(o);
            }
        });
    }

    private void setVisData(BpBean bean) {
        // Null resets every field to "--".
        if (bean == null) {
            mViewBinding.bloPreSsValueTv.setText("--");
            mViewBinding.bloPreSyValueTv.setText("--");
            mViewBinding.bloPreDateValueTv.setText("(--个测量值)");
            mViewBinding.bloPreAvgValueTv.setText("--");
            mViewBinding.bloPreExplainTv.setText("--");
        } else {
            // Casting to int truncates, so 120.8 shows as 120.
            mViewBinding.bloPreSsValueTv.setText(String.valueOf((int) bean.getSbp()));
            mViewBinding.bloPreSyValueTv.setText(String.valueOf((int) bean.getDbp()));
            // Appends the count of detail readings in parentheses, using 0 when the list is null.
            mViewBinding.bloPreDateValueTv.setText(bean.getDate() + "(" + (bean.getDetailList() == null ? 0 : bean.getDetailList().size()) + "个测量值)");
            // The averages show as "systolic/diastolic": 121 and 79 give "121/79".
            mViewBinding.bloPreAvgValueTv.setText(bean.getAvgSbp() + "/" + bean.getAvgDbp());
            mViewBinding.bloPreExplainTv.setText(bean.getDataComment());
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    /**
     * An inner class, so its listeners can reach popupView and the enclosing activity.
     */
    class PopupViewHolder {
        TextView mWeightPopupHistoryTv;
        TextView mWeightPopupRecordTv;

        PopupViewHolder(View view) {
            mWeightPopupHistoryTv = view.findViewById(R.id.weight_popup_history_tv);
            mWeightPopupRecordTv = view.findViewById(R.id.weight_popup_record_tv);
            mWeightPopupRecordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before navigating so it is not left open over this
                    // screen.
                    PopupManage.getInstance().dismiss(popupView);
                    ActivitySkipUtil.skip(BloodPressureActivity.this, BloodPressureAddActivity.class);
                }
            });
            mWeightPopupHistoryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                    ActivitySkipUtil.skip(BloodPressureActivity.this, BloodPressureHistoryActivity.class);
                }
            });
            // Only the history item's text is set here; the record item keeps its text from the
            // layout.
            mWeightPopupHistoryTv.setText("历史记录");
        }
    }

    @Override
    public void rightOnClickListener(View v) {
        // Shows the popup anchored under the action bar with no offset, using right gravity.
        PopupManage.getInstance().showAsDropDown(mViewBinding.actionbar, popupView, 0, 0, Gravity.RIGHT);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only type 6 events reload, the same code this screen passes to synchronousData.
        if (event.type == 6) {
            loadData();
        }
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        // Re-requests sync code 6 after each completed device sync while the device stays
        // connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }
}
