/*
 * Shows a one-week monitoring report: it fetches a weekly summary for the user id held by
 * AppConfig, fills the heart rate, blood oxygen, heart-rate event and vessel index text views, and
 * draws a seven-day stacked sleep bar chart with two line series. initData sets a window ending
 * today and calls loadData, whose callback stores the response and calls setData. setData rebuilds
 * the seven day slots through initXAxisLabels, then copies chart rows into those slots by matching
 * day strings. xLabelMap and the three entry lists are shared by setData, the x-axis formatter and
 * the selection handler, so all three see the same index-to-day mapping. The calendar arrows move
 * the window one week and reload.
 */
package com.tordania.device.xhx.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxMOWeekMonthYearBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.xhx.ChartManager;
import com.tordania.device.R;
import com.tordania.device.databinding.FragmentXhxMoReportWeekBinding;
import com.tordania.device.xhx.activity.XhxReportActivity;
import com.tordania.device.xhx.model.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the two date arrows and the six hint icons, all routed
 * through onClick.
 */
public class MOReportWeekFragment extends BaseFragment<FragmentXhxMoReportWeekBinding> implements View.OnClickListener {

    /**
     * Day strings that go into the request and through DateUtils.getMillisecondByYMD; endDate
     * starts at today and both move together in one-week steps.
     */
    private String startDate, endDate; // 开始查询时间，结束查询时间
    /**
     * Maps chart x index 0 to 6 to a day string, with dense integer keys so that get(j) for every
     * j below size() returns a day.
     */
    private Map<Integer, String> xLabelMap; // 横坐标标识集合
    /**
     * lineList1 holds the mean blood oxygen per slot and lineList2 the mean heart rate; both are
     * indexed like xLabelMap and stay 0 where no chart row matches.
     */
    private List<Entry> lineList1, lineList2;
    /**
     * One three-part stacked entry per slot, in deep, light, awake order.
     */
    private List<BarEntry> barList;
    /**
     * Last successful response; setSelectedVisData reads its chart rows again when a bar is
     * tapped.
     */
    private XhxMOWeekMonthYearBean bean;
    private XhxReportActivity activity;

    @Override
    protected FragmentXhxMoReportWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own getLayoutInflater() and does not attach to the
        // container argument.
        return FragmentXhxMoReportWeekBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        // Marks the wrapper as loaded right away, so the layout shows before the request returns;
        // a failed request later switches it to the error state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.xhxMoAverageHeartStateTv.setVisibility(View.INVISIBLE);
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
    }

    @Override
    protected void initData() {
        // The host must be an XhxReportActivity, because onClick calls showPop on it for every
        // hint icon.
        activity = (XhxReportActivity)getActivity();
        endDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        // With true the helper steps back one week from endDate, the same call the left arrow
        // makes; the right arrow passes false to step forward.
        startDate = DateUtils.getDateDifferenceByDate(endDate, DateUtils.WEEK, true);

        // The range label shows the start as full year-month-day text and the end as day-only
        // text.
        mViewBinding.xhxMoDateTv.setText(DateUtils.getYMDTextByMillisecond(DateUtils.getMillisecondByYMD(startDate))
                +"-"+DateUtils.getDTextByMillisecond(DateUtils.getMillisecondByYMD(endDate)));

        // The 7 here matches the seven slots initXAxisLabels creates.
        ChartManager.initStackBar(getContext(), mViewBinding.chartView, 7, false);
        mViewBinding.chartView.setExtraBottomOffset(20);
        // The bottom offset and custom x-axis renderer are set before any data, so the first draw
        // already uses them.
        mViewBinding.chartView.setXAxisRenderer(new CustomXAxisRenderer(mViewBinding.chartView.getViewPortHandler(),
                mViewBinding.chartView.getXAxis(), mViewBinding.chartView.getTransformer(YAxis.AxisDependency.LEFT)));

        loadData();
    }

    private void loadData() {
        // startDate and endDate are read when the call is made, so onClick must update them before
        // calling loadData.
        RequestDevicesApi.getXhxMonitoringReport(this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                startDate, endDate, 0, new BaseObserver<XhxMOWeekMonthYearBean>() {
            @Override
            public void onSuccess(XhxMOWeekMonthYearBean data) {
                // Stored before setData runs, since both setData and later taps on the chart read
                // this field.
                bean = data;
                setData();
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // bean keeps its previous value here; only the wrapper changes, and onReload
                // retries with the same window.
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    /**
     * Rebuilds the chart data and summary text from bean each time a response arrives.
     */
    private void setData() {
        // Must come first: it resets all seven slots to zero and relabels them, so days missing
        // from the response draw as zeros and no values from the previous week remain.
        initXAxisLabels();
        // After a reload no bar is selected, so the per-day sleep text and current heart value go
        // back to placeholders.
        resetDataVisible(1);
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
        // With no response body, the chart is drawn with the zero slots and the whole summary
        // block is blanked.
        if (bean == null) {
            ChartManager.setStackData(mViewBinding.chartView, barList,
                    new int[]{
                            getResources().getColor(R.color.xhx_deep_sleep),
                            getResources().getColor(R.color.xhx_light_sleep),
                            getResources().getColor(R.color.xhx_awake)},
                    new int[]{
                            getResources().getColor(R.color.xhx_blood_oxygen),
                            getResources().getColor(R.color.xhx_heart)},
                    lineList1, lineList2);
            resetDataVisible(2);
            return;
        }
        // Heart rate values are shown with the per-minute unit; an empty day string on the
        // matching state view shows "--" instead of a date.
        mViewBinding.xhxMoAverageHeartValueTv.setText(NumberUtil.format2Integer(bean.getAvgHr())+"次/分");
        mViewBinding.xhxMoAverageMaxHeartValueTv.setText(NumberUtil.format2Integer(bean.getMaxHr())+"次/分");
        // Day fields go from day string to milliseconds to month-day text.
        mViewBinding.xhxMoAverageMaxHeartStateTv.setText(TextUtils.isEmpty(bean.getMaxHrDay()) ? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxHrDay())));
        mViewBinding.xhxMoAverageMinHeartValueTv.setText(NumberUtil.format2Integer(bean.getMinHr())+"次/分");
        mViewBinding.xhxMoAverageMinHeartStateTv.setText(TextUtils.isEmpty(bean.getMinHrDay()) ? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinHrDay())));
        mViewBinding.xhxMoCurrentBoValueTv.setText(NumberUtil.format2Integer(bean.getAvgSpo())+"%");
        // Text fields from the response are rendered as HTML with Html.fromHtml.
        mViewBinding.xhxMoAverageBoStateTv.setText(TextUtils.isEmpty(bean.getAvgSpoText())? "--" :
                Html.fromHtml(bean.getAvgSpoText()));
        mViewBinding.xhxMoAverageBoMaxValueTv.setText(NumberUtil.format2Integer(bean.getMaxSpo())+"%");
        mViewBinding.xhxMoAverageBoMaxStateTv.setText(TextUtils.isEmpty(bean.getMaxSpoDay())? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxSpoDay())));
        mViewBinding.xhxMoAverageBoMinValueTv.setText(NumberUtil.format2Integer(bean.getMinSpo())+"%");
        mViewBinding.xhxMoAverageBoMinStateTv.setText(TextUtils.isEmpty(bean.getMinSpoDay())? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinSpoDay())));
        // Event counts are appended as returned, without number formatting.
        mViewBinding.xhxMoAverageHeartSpeedValueTv.setText(bean.getAvgOverSpeed()+"次");
        mViewBinding.xhxMoAverageHeartSpeedStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSpeedText())? "--" :
                Html.fromHtml(bean.getAvgOverSpeedText()));
        mViewBinding.xhxMoAverageHeartSlowValueTv.setText(bean.getAvgOverSlow()+"次");
        mViewBinding.xhxMoAverageHeartSlowStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSlowText())? "--" :
                Html.fromHtml(bean.getAvgOverSlowText()));
        mViewBinding.xhxMoAverageHeartSpeedMaxValueTv.setText(bean.getOverSpeed()+"次");
        mViewBinding.xhxMoAverageHeartSpeedMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSpeedDay())? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSpeedDay())));
        mViewBinding.xhxMoAverageHeartSlowMaxValueTv.setText(bean.getOverSlow()+"次");
        mViewBinding.xhxMoAverageHeartSlowMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSlowDay())? "--" :
                DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSlowDay())));
        // The SI mean is shown with two decimals and the RI mean as a whole-number percent.
        mViewBinding.xhxMoBvSiValueTv.setText(NumberUtil.formatTwoDecimal(bean.getSiMean())+"米/秒");
        mViewBinding.xhxMoBvSiStateTv.setText(TextUtils.isEmpty(bean.getSiMeanText())? "--" : Html.fromHtml(bean.getSiMeanText()));
        mViewBinding.xhxMoBvRiValueTv.setText(NumberUtil.format2Integer(bean.getRiMean())+"%");
        mViewBinding.xhxMoBvRiStateTv.setText(TextUtils.isEmpty(bean.getRiMeanText())? "--" : Html.fromHtml(bean.getRiMeanText()));

        // For each chart row, finds the slot whose day string equals the row's day; a row dated
        // outside the week matches nothing and is dropped, and if two rows share a day the later
        // one overwrites the slot.
        if (bean.getCharts() != null && !bean.getCharts().isEmpty()) {
            for (int i=0; i<bean.getCharts().size(); i++) {
                for (int j=0; j<xLabelMap.size(); j++) {
                    if (xLabelMap.get(j).equals(bean.getCharts().get(i).getDay())) {
                        float deepSleep, lightSleep, awake;
                        // The cast applies before the division, so fractional hours survive:
                        // milliseconds divided by 3,600,000 give hours, times 2 gives half-hour
                        // units; for example 5,400,000 ms is 1.5 hours and becomes a bar segment
                        // of 3.0.
                        deepSleep = (float)bean.getCharts().get(i).getDeepSleepDuration() / (1000 * 60 * 60) * 2;
                        lightSleep = (float)bean.getCharts().get(i).getLightSleepDuration() / (1000 * 60 * 60) * 2;
                        // The awake segment is taken from getAsleepDuration.
                        awake = (float)bean.getCharts().get(i).getAsleepDuration() / (1000 * 60 * 60) * 2;
                        // set replaces the placeholder at index j and keeps x equal to j, which
                        // the formatter and selection handler depend on.
                        barList.set(j, new BarEntry(j, new float[]{deepSleep, lightSleep, awake}));
                        lineList1.set(j, new Entry(j, bean.getCharts().get(i).getMeanSpo()));
                        lineList2.set(j, new Entry(j, bean.getCharts().get(i).getMeanHr()));
                        break;
                    }
                }
            }

            // Bar colors follow the stack order deep, light, awake; line colors follow lineList1
            // then lineList2.
            ChartManager.setStackData(mViewBinding.chartView, barList,
                    new int[]{
                            getResources().getColor(R.color.xhx_deep_sleep),
                            getResources().getColor(R.color.xhx_light_sleep),
                            getResources().getColor(R.color.xhx_awake)},
                    new int[]{
                            getResources().getColor(R.color.xhx_blood_oxygen),
                            getResources().getColor(R.color.xhx_heart)},
                    lineList1, lineList2);


        } else {
            // With no chart rows the zero slots are drawn, while the summary text set above stays
            // filled.
            ChartManager.setStackData(mViewBinding.chartView, barList,
                    new int[]{
                            getResources().getColor(R.color.xhx_deep_sleep),
                            getResources().getColor(R.color.xhx_light_sleep),
                            getResources().getColor(R.color.xhx_awake)},
                    new int[]{
                            getResources().getColor(R.color.xhx_blood_oxygen),
                            getResources().getColor(R.color.xhx_heart)},
                    lineList1, lineList2);
        }
    }

    private void initXAxisLabels() {
        // The map and lists are created once and reused; later calls only clear and refill them.
        if (xLabelMap == null) {
            xLabelMap = new HashMap<>();
            lineList1 = new ArrayList<>();
            lineList2 = new ArrayList<>();
            barList = new ArrayList<>();
        }
        if (!xLabelMap.isEmpty()) xLabelMap.clear();
        if (!barList.isEmpty()) barList.clear();
        if(!lineList1.isEmpty()) lineList1.clear();
        if(!lineList2.isEmpty()) lineList2.clear();

        String lDate = startDate;
        // Builds seven consecutive days from startDate: if startDate is day D, slot 0 is D and
        // slot 6 is D plus six days.
        for (int i=0; i<7; i++) {
            xLabelMap.put(i, lDate);
            lDate = DateUtils.getNextDayDate(lDate);
            barList.add(new BarEntry(i, new float[]{0, 0, 0}));
            lineList1.add(new Entry(i, 0));
            lineList2.add(new Entry(i, 0));
        }
    }

    @Override
    protected void setListener() {
        // The float axis value is truncated to a slot index; an index with no label, such as 7,
        // yields an empty string and no label is drawn.
        mViewBinding.chartView.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String dateStr = xLabelMap.get((int)value);
                if (TextUtils.isEmpty(dateStr)) return "";
                return DateUtils.getOfMdAndWeek(DateUtils.getMillisecondByYMD(dateStr));
            }
        });

        // Tapping a bar or a line point fills the current values and the per-day sleep block for
        // that day.
        mViewBinding.chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setSelectedVisData(e);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mViewBinding.xhxMoCalendarLeftLayout.setOnClickListener(this);
        mViewBinding.xhxMoCalendarRightLayout.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageBoHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartSpeedHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartSlowHintImage.setOnClickListener(this);
        mViewBinding.xhxMoBvSiHintImage.setOnClickListener(this);
        mViewBinding.xhxMoBvRiHintImage.setOnClickListener(this);
    }

    private void setSelectedVisData(Entry e) {
        // Each entry was created with x equal to its slot index, so x gives back the slot.
        int index = (int)e.getX();
        // Values come from the lists rather than from the tapped entry, so a bar and a line point
        // on the same day show the same numbers; the cast truncates, so 97.6 shows as 97.
        int bo = (int)lineList1.get(index).getY();
        int hr = (int)lineList2.get(index).getY();
        // Values of 0 or below, including the zero placeholders for days without data, show as
        // "--".
        mViewBinding.xhxMoCurrentBoValueTv.setText(bo<=0? "--" : bo+"%");
        mViewBinding.xhxMoCurrentHeartValueTv.setText( hr<=0? "--" : hr+"次/分");
        String day = xLabelMap.get(index);
        // Without chart rows or a day for this slot, only the sleep block is blanked.
        if (bean == null || bean.getCharts() == null || bean.getCharts().isEmpty()
                || TextUtils.isEmpty(day)) {
            resetDataVisible(1);
            return;
        }
        boolean isExist = false;
        // Linear search over the chart rows; the first row with the same day string is shown.
        for (int i=0; i<bean.getCharts().size(); i++) {
            if (day.equals(bean.getCharts().get(i).getDay())) {
                isExist = true;

                // timeStamp2hm turns each duration into display text; an empty result shows "--".
                String total = DateUtils.timeStamp2hm(bean.getCharts().get(i).getSleepTotal());
                String deep = DateUtils.timeStamp2hm(bean.getCharts().get(i).getDeepSleepDuration());
                String light = DateUtils.timeStamp2hm(bean.getCharts().get(i).getLightSleepDuration());
                String awake = DateUtils.timeStamp2hm(bean.getCharts().get(i).getAsleepDuration());

                mViewBinding.xhxMoSleepTotalTimeTv.setText(TextUtils.isEmpty(total) ? "--" : total);
                mViewBinding.xhxMoDeepSleepTimeTv.setText(TextUtils.isEmpty(deep) ? "--" : deep);
                mViewBinding.xhxMoLightSleepTimeTv.setText(TextUtils.isEmpty(light) ? "--" : light);
                mViewBinding.xhxMoAwakeTimeTv.setText(TextUtils.isEmpty(awake) ? "--" : awake);
                break;
            }
        }
        // A day that has no chart row clears the sleep block, so it never keeps a previous day's
        // values.
        if (!isExist) resetDataVisible(1);
    }

    /**
     * Type 1 clears the per-day sleep block, type 2 the weekly summary block; any other value
     * changes nothing.
     */
    private void resetDataVisible(int type) {
        switch (type) {
            case 1 :
                mViewBinding.xhxMoSleepTotalTimeTv.setText("--");
                mViewBinding.xhxMoDeepSleepTimeTv.setText("--");
                mViewBinding.xhxMoLightSleepTimeTv.setText("--");
                mViewBinding.xhxMoAwakeTimeTv.setText("--");
                break;
            case 2 :
                mViewBinding.xhxMoAverageHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMaxHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMaxHeartStateTv.setText("--");
                mViewBinding.xhxMoAverageMinHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMinHeartStateTv.setText("--");
                mViewBinding.xhxMoCurrentBoValueTv.setText("--");
                mViewBinding.xhxMoAverageBoStateTv.setText("--");
                mViewBinding.xhxMoAverageBoMaxValueTv.setText("--");
                mViewBinding.xhxMoAverageBoMaxStateTv.setText("--");
                mViewBinding.xhxMoAverageBoMinValueTv.setText("--");
                mViewBinding.xhxMoAverageBoMinStateTv.setText("--");
                mViewBinding.xhxMoAverageHeartSpeedValueTv.setText("--");
                mViewBinding.xhxMoAverageHeartSpeedStateTv.setText("--");
                mViewBinding.xhxMoAverageHeartSlowValueTv.setText("--");
                mViewBinding.xhxMoAverageHeartSlowStateTv.setText("--");
                mViewBinding.xhxMoAverageHeartSpeedMaxValueTv.setText("--");
                mViewBinding.xhxMoAverageHeartSpeedMaxStateTv.setText("--");
                mViewBinding.xhxMoAverageHeartSlowMaxValueTv.setText("--");
                mViewBinding.xhxMoAverageHeartSlowMaxStateTv.setText("--");
                mViewBinding.xhxMoBvSiValueTv.setText("--");
                mViewBinding.xhxMoBvSiStateTv.setText("--");
                mViewBinding.xhxMoBvRiValueTv.setText("--");
                mViewBinding.xhxMoBvRiStateTv.setText("--");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Previous week: the old start becomes the new end and a new start is taken one week
        // earlier.
        if (v.getId() == R.id.xhx_mo_calendar_left_layout) {
            endDate = startDate;
            startDate = DateUtils.getDateDifferenceByDate(endDate, DateUtils.WEEK, true);

            mViewBinding.xhxMoDateTv.setText(DateUtils.getYMDTextByMillisecond(DateUtils.getMillisecondByYMD(startDate))
                    +"-"+DateUtils.getDTextByMillisecond(DateUtils.getMillisecondByYMD(endDate)));
            loadData();
        } else if (v.getId() == R.id.xhx_mo_calendar_right_layout) {
            // Both sides go through a day string, so the check works at day level: once endDate is
            // today or later, the right arrow only shows a toast.
            if (DateUtils.getMillisecondByYMD(endDate) >= DateUtils.getMillisecondByYMD(DateUtils
                    .getYMDByMillisecond(System.currentTimeMillis()))) {
                ToastUtil.showShort("没有更多数据了哦");
                return;
            }
            // Next week: the old end becomes the new start and a new end is taken one week later.
            startDate = endDate;
            endDate = DateUtils.getDateDifferenceByDate(startDate, DateUtils.WEEK, false);
            mViewBinding.xhxMoDateTv.setText(DateUtils.getYMDTextByMillisecond(DateUtils.getMillisecondByYMD(startDate))
                    +"-"+DateUtils.getDTextByMillisecond(DateUtils.getMillisecondByYMD(endDate)));
            loadData();

        } else if (v.getId() == R.id.xhx_mo_average_heart_hint_image) {
            // Each hint icon opens a popup anchored to itself with a title and a text resource;
            // the speed and slow icons share one text, as do the SI and RI icons.
            activity.showPop("心率", getResources().getString(R.string.xhx_hr_indicators_sense),
                    mViewBinding.xhxMoAverageHeartHintImage);
        } else if (v.getId() == R.id.xhx_mo_average_bo_hint_image) {
            activity.showPop("血氧", getResources().getString(R.string.xhx_bo_indicators_sense),
                    mViewBinding.xhxMoAverageBoHintImage);
        } else if (v.getId() == R.id.xhx_mo_average_heart_speed_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense),
                    mViewBinding.xhxMoAverageHeartSpeedHintImage);
        } else if (v.getId() == R.id.xhx_mo_average_heart_slow_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense),
                    mViewBinding.xhxMoAverageHeartSlowHintImage);
        } else if (v.getId() == R.id.xhx_mo_bv_si_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense),
                    mViewBinding.xhxMoBvSiHintImage);
        } else if (v.getId() == R.id.xhx_mo_bv_ri_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense),
                    mViewBinding.xhxMoBvRiHintImage);
        }
    }

    @Override
    public void onReload() {
        // Retries the request with the current window after an error.
        loadData();
    }
}
