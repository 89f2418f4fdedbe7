/*
 * Shows one day's monitoring report for the logged-in user: it starts at today's date, requests
 * that day's report, and fills the summary text views and a combined chart of two lines (blood
 * oxygen and heart rate) and three bar series (sleep stages). The date field is the shared state:
 * the calendar arrows move it one day back or forward and call loadData again, and onReload
 * retries the same date. setData resets the "current" fields and clears the line entry lists
 * before filling them. The chart's selection listener reads those same lists by index, so they
 * must hold exactly what the chart was given. Hint icons hand off to the host activity's showPop.
 */
package com.tordania.device.xhx.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxMODayBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.xhx.BarData;
import com.tordania.common.widget.xhx.BarEntry;
import com.tordania.common.widget.xhx.CustomCombinedChart;
import com.tordania.common.widget.xhx.Entry;
import com.tordania.common.widget.xhx.LineData;
import com.tordania.device.R;
import com.tordania.device.databinding.FragmentXhxMoReportDayBinding;
import com.tordania.device.xhx.activity.XhxReportActivity;

import java.util.ArrayList;
import java.util.List;

public class MOReportDayFragment extends BaseFragment<FragmentXhxMoReportDayBinding> implements View.OnClickListener {

    /**
     * Hosting activity, cast in initData and used only to show hint popups. The cast throws
     * ClassCastException if this fragment is placed in any other activity.
     */
    private XhxReportActivity activity;
    /**
     * Day being shown, as the string DateUtils.getYMDByMillisecond produces. It is sent with the
     * request, turned into header text, and stepped by getBeforeDayDate/getNextDayDate.
     */
    private String date;
    /**
     * Blood-oxygen points given to the chart's first line; entries2 holds heart-rate points for
     * the second line. Both are refilled by setData and read by index in the selection listener.
     */
    private List<Entry> entries1;
    private List<Entry> entries2;

    @Override
    protected FragmentXhxMoReportDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXhxMoReportDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Shows the content at once with "--" placeholders, so the page is usable before the first
        // response arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
        mViewBinding.xhxMoCurrentSleepStateTv.setText("--");
        mViewBinding.xhxMoCurrentSleepTimeTv.setText("--");
    }

    @Override
    protected void initData() {
        activity = (XhxReportActivity) getActivity();
        // Must run before loadData, because initChart creates entries1 and entries2 and setData
        // calls clear() on them.
        initChart();

        // Starts on today; the right arrow later uses the same conversion of the current time as
        // its upper bound.
        date = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        loadData();
    }

    private void initChart() {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();

        mViewBinding.chartView.setYAxisTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.chartView.setYAxisGridLineColor(getResources().getColor(R.color.gray_cccccc));
        mViewBinding.chartView.setDrawYAxisGridLine(true);
        mViewBinding.chartView.setDrawYAxisLine(false);
        mViewBinding.chartView.setDrawXAxisGridLine(false);
        mViewBinding.chartView.setDrawXAxisLine(true);
        mViewBinding.chartView.setYAxisTextSize(9);
        mViewBinding.chartView.setXAxisTextSize(9);
        mViewBinding.chartView.setXAxisPadding(40);
        mViewBinding.chartView.setXAxisLineWidth(0.5f);
        mViewBinding.chartView.setYAxisGridLineWidth(0.5f);
        mViewBinding.chartView.setXAxisLineColor(getResources().getColor(R.color.gray_cccccc));
        mViewBinding.chartView.setXAxisTextColor(getResources().getColor(R.color.gray_999999));
        // A lineIndex of -1 means no line point is selected. Otherwise the same index reads both
        // lists, which relies on entries1 and entries2 holding a point for the same time at each
        // position.
        mViewBinding.chartView.setListener(new CustomCombinedChart.OnChartSelectedValueListener() {
            @Override
            public void onSelectedValue(int lineIndex, int barIndex, BarEntry barEntry) {
                LogUtil.d("onSelectedValue->" + lineIndex);
                if (lineIndex != -1) {
                    mViewBinding.xhxMoCurrentBoValueTv.setText(NumberUtil.format2Integer(entries1.get(lineIndex).getY()) + "%");
                    mViewBinding.xhxMoCurrentHeartValueTv.setText(NumberUtil.format2Integer(entries2.get(lineIndex).getY()) + "次/分");
                } else {
                    mViewBinding.xhxMoCurrentBoValueTv.setText("--");
                    mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
                }

                if (barEntry != null) {
                    // barIndex follows the order of barDataList in setData: 0 is the deep series,
                    // 1 the light series, and any other index the third series.
                    mViewBinding.xhxMoCurrentSleepStateTv.setText(barIndex == 0 ? "深睡" : (barIndex == 1 ? "浅睡" : "清醒"));
                    // Shows the bar's start and end as hour:minute, then its length from maxX
                    // minus minX. For example, a bar from 22:00 to 23:30 passes a difference of
                    // 5,400,000 to timeStamp2hm.
                    mViewBinding.xhxMoCurrentSleepTimeTv.setText(DateUtils.getHourMinuteByMillisecond(barEntry.getMinX()) + "-" + DateUtils.getHourMinuteByMillisecond(barEntry.getMaxX()) + "  " + DateUtils.timeStamp2hm(barEntry.getMaxX() - barEntry.getMinX()));
                } else {
                    mViewBinding.xhxMoCurrentSleepStateTv.setText("--");
                    mViewBinding.xhxMoCurrentSleepTimeTv.setText("--");
                }
            }
        });
    }

    private void loadData() {
        // The user id comes from the stored login data and is sent as a string.
        String userId = String.valueOf(AppConfig.getInstance().getUserData().getId());
        // The header is rebuilt from the date string on every load, so it changes as soon as the
        // arrows are pressed, even before the response arrives.
        mViewBinding.xhxMoDateTv.setText(DateUtils.getYMDTextByMillisecond(DateUtils.getMillisecondByYMD(date)));
        RequestDevicesApi.getXhxMonitoringDayReport(this, userId, date, new BaseObserver<XhxMODayBean>() {
            @Override
            public void onSuccess(XhxMODayBean data) {
                setData(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the chart and values are left as they were and the error state is
                // shown; its reload goes back through onReload with the same date.
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    /**
     * A null report blanks every field and empties the chart. A non-null report fills the text
     * views and replaces the chart's bar data, and its line data when times are present.
     */
    private void setData(XhxMODayBean data) {
        // Cleared first so points from the previously shown day cannot remain and be read by index
        // in the selection listener.
        entries1.clear();
        entries2.clear();

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        // Any earlier selection belonged to the old data, so the selection fields go back to "--"
        // on every load.
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
        mViewBinding.xhxMoCurrentSleepStateTv.setText("--");
        mViewBinding.xhxMoCurrentSleepTimeTv.setText("--");

        if (data == null) {
            mViewBinding.sleepTimeTv.setText("--");
            mViewBinding.sleep1TimeTv.setText("--");
            mViewBinding.sleep2TimeTv.setText("--");
            mViewBinding.sleep3TimeTv.setText("--");

            mViewBinding.averageHeartRateValueTv.setText("--");
            mViewBinding.averageBloodOxygenValueTv.setText("--");
            mViewBinding.averageBloodOxygenStateTv.setText("--");
            mViewBinding.averageVtValueTv.setText("--");
            mViewBinding.averageVtStateTv.setText("--");
            mViewBinding.averageBradycardiaValueTv.setText("--");
            mViewBinding.averageBradycardiaStateTv.setText("--");

            mViewBinding.vascularSclerosisIndexValueTv.setText("--");
            mViewBinding.vascularSclerosisIndexStateTv.setText("--");
            mViewBinding.vascularReflexIndexValueTv.setText("--");
            mViewBinding.vascularReflexIndexStateTv.setText("--");

            mViewBinding.chartView.clearData();
            mViewBinding.chartView.notifyDataSetChanged();
            return;
        }

        // Each duration goes through timeStamp2hm, and an empty result shows as "--". The third
        // value uses getAsleepDuration.
        String sleepTotal = DateUtils.timeStamp2hm(data.getSleepTotal());
        String deepSleepDuration = DateUtils.timeStamp2hm(data.getDeepSleepDuration());
        String lightSleepDuration = DateUtils.timeStamp2hm(data.getLightSleepDuration());
        String awakeDuration = DateUtils.timeStamp2hm(data.getAsleepDuration());
        mViewBinding.sleepTimeTv.setText(TextUtils.isEmpty(sleepTotal) ? "--" : sleepTotal);
        mViewBinding.sleep1TimeTv.setText(TextUtils.isEmpty(deepSleepDuration) ? "--" : deepSleepDuration);
        mViewBinding.sleep2TimeTv.setText(TextUtils.isEmpty(lightSleepDuration) ? "--" : lightSleepDuration);
        mViewBinding.sleep3TimeTv.setText(TextUtils.isEmpty(awakeDuration) ? "--" : awakeDuration);

        mViewBinding.averageHeartRateValueTv.setText(NumberUtil.format2Integer(data.getAvgHr()) + "次/分");
        mViewBinding.averageBloodOxygenValueTv.setText(NumberUtil.format2Integer(data.getAvgSpo()) + "%");
        // Server state texts are parsed with Html.fromHtml so any markup shows as styled text.
        // TextUtils.isEmpty also covers null, which then shows "--".
        mViewBinding.averageBloodOxygenStateTv.setText(TextUtils.isEmpty(data.getAvgSpoText()) ? "--" : Html.fromHtml(data.getAvgSpoText()));
        mViewBinding.averageVtValueTv.setText(NumberUtil.format2Integer(data.getOverSpeed()) + "次");
        mViewBinding.averageVtStateTv.setText(TextUtils.isEmpty(data.getOverSpeedText()) ? "--" : Html.fromHtml(data.getOverSpeedText()));
        mViewBinding.averageBradycardiaValueTv.setText(NumberUtil.format2Integer(data.getOverSlow()) + "次");
        mViewBinding.averageBradycardiaStateTv.setText(TextUtils.isEmpty(data.getOverSlowText()) ? "--" : Html.fromHtml(data.getOverSlowText()));

        // The stiffness index keeps two decimals; the other numeric values are shown as integers.
        mViewBinding.vascularSclerosisIndexValueTv.setText(NumberUtil.formatTwoDecimal(data.getSiMean()) + "米/秒");
        mViewBinding.vascularSclerosisIndexStateTv.setText(TextUtils.isEmpty(data.getSiMeanText()) ? "--" : Html.fromHtml(data.getSiMeanText()));
        mViewBinding.vascularReflexIndexValueTv.setText(NumberUtil.format2Integer(data.getRiMean()) + "%");
        mViewBinding.vascularReflexIndexStateTv.setText(TextUtils.isEmpty(data.getRiMeanText()) ? "--" : Html.fromHtml(data.getRiMeanText()));

        // The line data is only replaced when getOutTimes has at least one value; otherwise
        // setLineData is not called on this load.
        if (data.getOutTimes() != null && !data.getOutTimes().isEmpty()) {
            // Walks the times from last to first, so the points are added in the reverse of the
            // server's order. A value is added only when its own list has an element at i. For
            // example, with 3 times and 2 oxygen values, i = 2 adds no oxygen point, while i = 1
            // and 0 do.
            for (int i = data.getOutTimes().size() - 1; i >= 0; i--) {
                if (data.getSpoOuts() != null && !data.getSpoOuts().isEmpty()
                        && data.getSpoOuts().size() > i) {
                    Entry entry = new Entry(data.getOutTimes().get(i), data.getSpoOuts().get(i).floatValue());
                    entries1.add(entry);
                }

                if (data.getHrOuts() != null && !data.getHrOuts().isEmpty()
                        && data.getHrOuts().size() > i) {
                    Entry entry = new Entry(data.getOutTimes().get(i), data.getHrOuts().get(i).floatValue());
                    entries2.add(entry);
                }
            }

            // The oxygen line is added first and the heart-rate line second, matching entries1 and
            // entries2 in the listener.
            LineData lineData1 = new LineData();
            lineData1.setEntries(entries1);
            lineData1.setLineColor(getResources().getColor(R.color.xhx_blood_oxygen));
            lineData1.setLineWidth(2f);

            LineData lineData2 = new LineData();
            lineData2.setEntries(entries2);
            lineData2.setLineColor(getResources().getColor(R.color.xhx_heart));
            lineData2.setLineWidth(2f);

            List<LineData> lineDataList = new ArrayList<>();
            lineDataList.add(lineData1);
            lineDataList.add(lineData2);
            mViewBinding.chartView.setLineData(lineDataList);
        }

        // Each sleep interval is a list whose first two values become the bar's start and end.
        // Null intervals, or ones with fewer than two values, are skipped, and any extra values
        // are ignored. The same rule is applied to all three series.
        List<BarEntry> barEntries1 = new ArrayList<>();
        if (data.getDeepSleepTimes() != null && !data.getDeepSleepTimes().isEmpty()) {
            for (int i = 0; i < data.getDeepSleepTimes().size(); i++) {
                if (data.getDeepSleepTimes().get(i) != null && data.getDeepSleepTimes().get(i).size() >= 2) {
                    barEntries1.add(new BarEntry(data.getDeepSleepTimes().get(i).get(0), data.getDeepSleepTimes().get(i).get(1)));
                }
            }
        }

        List<BarEntry> barEntries2 = new ArrayList<>();
        if (data.getLightSleepTimes() != null && !data.getLightSleepTimes().isEmpty()) {
            for (int i = 0; i < data.getLightSleepTimes().size(); i++) {
                if (data.getLightSleepTimes().get(i) != null && data.getLightSleepTimes().get(i).size() >= 2) {
                    barEntries2.add(new BarEntry(data.getLightSleepTimes().get(i).get(0), data.getLightSleepTimes().get(i).get(1)));
                }
            }
        }

        List<BarEntry> barEntries3 = new ArrayList<>();
        if (data.getAsleepTimes() != null && !data.getAsleepTimes().isEmpty()) {
            for (int i = 0; i < data.getAsleepTimes().size(); i++) {
                if (data.getAsleepTimes().get(i) != null && data.getAsleepTimes().get(i).size() >= 2) {
                    barEntries3.add(new BarEntry(data.getAsleepTimes().get(i).get(0), data.getAsleepTimes().get(i).get(1)));
                }
            }
        }

        // The three series get separate colours and bar heights of 130, 100 and 115, so the stages
        // are drawn at different heights.
        BarData barData1 = new BarData();
        barData1.setBarColor(getResources().getColor(R.color.xhx_deep_sleep));
        barData1.setBarEntries(barEntries1);
        barData1.setBarHeight(130);

        BarData barData2 = new BarData();
        barData2.setBarColor(getResources().getColor(R.color.xhx_light_sleep));
        barData2.setBarEntries(barEntries2);
        barData2.setBarHeight(100);

        BarData barData3 = new BarData();
        barData3.setBarColor(getResources().getColor(R.color.xhx_awake));
        barData3.setBarEntries(barEntries3);
        barData3.setBarHeight(115);

        // This order sets the barIndex that the selection listener maps to a sleep-stage label.
        List<BarData> barDataList = new ArrayList<>();
        barDataList.add(barData1);
        barDataList.add(barData2);
        barDataList.add(barData3);
        mViewBinding.chartView.setBarData(barDataList);
        // Redraws once, after both the line data and the bar data are set.
        mViewBinding.chartView.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        // Each hint icon and both calendar arrows go through onClick below.
        mViewBinding.averageHeartRateHintImage.setOnClickListener(this);
        mViewBinding.averageBloodOxygenHintImage.setOnClickListener(this);
        mViewBinding.averageVtHintImage.setOnClickListener(this);
        mViewBinding.averageBradycardiaHintImage.setOnClickListener(this);

        mViewBinding.vascularSclerosisIndexHintImage.setOnClickListener(this);
        mViewBinding.vascularReflexIndexHintImage.setOnClickListener(this);

        mViewBinding.xhxMoCalendarLeftLayout.setOnClickListener(this);
        mViewBinding.xhxMoCalendarRightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each hint icon opens a popup anchored to itself. The two heart-rate event icons share
        // one text, and so do the two vessel icons.
        if (id == R.id.average_heart_rate_hint_image) {
            activity.showPop("心率", getResources().getString(R.string.xhx_hr_indicators_sense), mViewBinding.averageHeartRateHintImage);
        } else if (id == R.id.average_blood_oxygen_hint_image) {
            activity.showPop("血氧", getResources().getString(R.string.xhx_bo_indicators_sense), mViewBinding.averageBloodOxygenHintImage);
        } else if (id == R.id.average_vt_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense), mViewBinding.averageVtHintImage);
        } else if (id == R.id.average_bradycardia_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense), mViewBinding.averageBradycardiaHintImage);
        } else if (id == R.id.vascular_sclerosis_index_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense), mViewBinding.vascularSclerosisIndexHintImage);
        } else if (id == R.id.vascular_reflex_index_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense), mViewBinding.vascularReflexIndexHintImage);
        } else if (id == R.id.xhx_mo_calendar_left_layout) {
            // Going back has no lower bound; the request just runs for the earlier date.
            date = DateUtils.getBeforeDayDate(date);
            loadData();
        } else if (id == R.id.xhx_mo_calendar_right_layout) {
            // The right arrow stops while the shown date is today or later, comparing both at the
            // day resolution of getMillisecondByYMD. This keeps the date from moving into the
            // future.
            if (DateUtils.getMillisecondByYMD(date) >= DateUtils.getMillisecondByYMD(DateUtils.getYMDByMillisecond(System.currentTimeMillis()))) {
                ToastUtil.showShort("没有更多数据了哦");
                return;
            }
            date = DateUtils.getNextDayDate(date);
            loadData();
        }
    }

    @Override
    public void onReload() {
        // Retries the request for the current date without changing it.
        loadData();
    }
}
