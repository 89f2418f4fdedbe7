/*
 * Shows a one-month night monitoring report: initData sets a window ending today and starting one
 * month earlier, prepares the stacked bar chart and requests the report for that range. Each
 * successful response goes to setData, which fills the monthly summary text views and maps each
 * returned day onto one of 30 chart slots. initXAxisLabels rebuilds xLabelMap, lineList1,
 * lineList2 and barList on every successful load. The axis formatter and the selection listener
 * both read these by slot index, so slot indices, entry x values and map keys must stay the same
 * numbers. The left and right arrows shift the window by one month and request again.
 */
package com.tordania.device.xhx.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.tordania.device.databinding.FragmentXhxMoReportMonthBinding;
import com.tordania.device.xhx.activity.XhxReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 夜间监测报告月
 */
public class MOReportMonthFragment extends BaseFragment<FragmentXhxMoReportMonthBinding> implements View.OnClickListener {
    /**
     * Cast from getActivity() in initData, so the host must be an XhxReportActivity; it is used
     * only to show the hint popups in onClick.
     */
    private XhxReportActivity activity;
    /**
     * Start and end of the requested range, kept as day strings that DateUtils.getMillisecondByYMD
     * parses; startDate is also the date of chart slot 0.
     */
    private String startDate;
    private String endDate;
    /**
     * Slot index 0 to 29 mapped to the day string of that slot; setData matches server days
     * against it and the x axis formatter reads labels from it.
     */
    private Map<Integer,String> xLabelMap;
    private XhxMOWeekMonthYearBean bean;
    /**
     * Blood oxygen per slot (filled from getMeanSpo); lineList2 holds heart rate per slot (from
     * getMeanHr) and barList holds the three stacked sleep values, all with x equal to the slot
     * index.
     */
    private List<Entry> lineList1;
    private List<Entry> lineList2;
    private List<BarEntry> barList;

    @Override
    protected FragmentXhxMoReportMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXhxMoReportMonthBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        // The content is shown at once with placeholder values, so the layout is visible before
        // the request returns.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
    }

    @Override
    protected void initData() {
        activity=(XhxReportActivity) getActivity();
        //获取当前日期
        endDate=DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        // The start is one month before the end, which is the same step the left arrow takes when
        // it moves back.
        startDate=DateUtils.getDateDifferenceByDate(endDate, DateUtils.MONTH, true);
        //设置当前的日期
        mViewBinding.xhxMoDateTv.setText(DateUtils.getYMTextByMillisecond(System.currentTimeMillis()));
        //初始化堆叠柱状图
        ChartManager.initStackBar(getContext(),mViewBinding.chartView,7,true);
        //请求数据
        loadData();
    }

    private void loadData() {
        // The range and the user id go to the request. On success the bean is stored and rendered.
        // On failure the layout only switches to the error state, and onReload repeats the request
        // with the same dates.
        RequestDevicesApi.getXhxMonitoringReport(this, String.valueOf(AppConfig.getInstance().getUserData().getId()), startDate, endDate, 1, new BaseObserver<XhxMOWeekMonthYearBean>() {
            @Override
            public void onSuccess(XhxMOWeekMonthYearBean result) {
                bean=result;
                setData();
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    @Override
    protected void setListener() {
        //设置x轴标签内容
        mViewBinding.chartView.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float axis value is truncated to a slot index. A missing slot or an empty
                // day gives a blank label, and any other slot shows its day as day-only text
                // through a millisecond round trip.
                String dateStr=xLabelMap.get((int)value);
                if (TextUtils.isEmpty(dateStr)){
                    return "";
                }
                return DateUtils.getDTextByMillisecond(DateUtils.getMillisecondByYMD(dateStr));
            }
        });
        //点击图表数据时让数据可见
        mViewBinding.chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Fills the heart rate, blood oxygen and sleep fields for the day under the
                // selected entry.
                setSelectedVisData(e);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        //左切换日期监听
        mViewBinding.xhxMoCalendarLeftLayout.setOnClickListener(this);
        //右切换日期监听
        mViewBinding.xhxMoCalendarRightLayout.setOnClickListener(this);
        //平均心率说明监听
        mViewBinding.xhxMoAverageHeartHintImage.setOnClickListener(this);
        //平均血氧说明监听
        mViewBinding.xhxMoAverageBoHintImage.setOnClickListener(this);
        //心率过速说明监听
        mViewBinding.xhxMoAverageHeartSpeedHintImage.setOnClickListener(this);
        //心率过缓说明监听
        mViewBinding.xhxMoAverageHeartSlowHintImage.setOnClickListener(this);
        //BV-SI说明监听
        mViewBinding.xhxMoBvSiHintImage.setOnClickListener(this);
        //BV-RI说明监听
        mViewBinding.xhxMoBvRiHintImage.setOnClickListener(this);
    }

    /**
     * 点击图表数据时让数据可见
     *
     * @param e 选中的图表数据
     */
    private void setSelectedVisData(Entry e) {

        // The entry's x is the slot index. Values are read from the line lists rather than from e,
        // so tapping a bar or a line point for the same day shows the same numbers. For example, a
        // mean SpO2 of 96.7 is truncated to 96 and shown as "96%", while a zero placeholder slot
        // shows "--".
        int index=(int)e.getX();
        int spo= (int) lineList1.get(index).getY();
        int hr= (int) lineList2.get(index).getY();
        //设置当前血氧和心率值
        mViewBinding.xhxMoCurrentBoValueTv.setText(spo<=0?"--":spo+"%");
        mViewBinding.xhxMoCurrentHeartValueTv.setText(hr<=0?"--":hr+"次/分");
        String day=xLabelMap.get(index);
        // Without a report or a day for this slot, only the four sleep fields are cleared; the
        // values set just above stay.
        if (bean==null||bean.getCharts()==null||bean.getCharts().isEmpty()||TextUtils.isEmpty(day)){
            resetDataVisible(1);
            return;
        }
        // The first chart item whose day string equals the slot's day fills the four durations,
        // and an empty formatted duration shows "--". The asleep duration is written into the
        // awake text view. If no item matches, the sleep fields are cleared.
        boolean isJudgeFinish=false;
        for (int i=0;i<bean.getCharts().size();i++){
            if (day.equals(bean.getCharts().get(i).getDay())){
                isJudgeFinish=true;
                String sleepTotal=DateUtils.timeStamp2hm(bean.getCharts().get(i).getSleepTotal());
                String deepSleep=DateUtils.timeStamp2hm(bean.getCharts().get(i).getDeepSleepDuration());
                String lightSleep=DateUtils.timeStamp2hm(bean.getCharts().get(i).getLightSleepDuration());
                String asleep=DateUtils.timeStamp2hm(bean.getCharts().get(i).getAsleepDuration());
                mViewBinding.xhxMoSleepTotalTimeTv.setText(TextUtils.isEmpty(sleepTotal)?"--":sleepTotal);
                mViewBinding.xhxMoDeepSleepTimeTv.setText(TextUtils.isEmpty(deepSleep)?"--":deepSleep);
                mViewBinding.xhxMoLightSleepTimeTv.setText(TextUtils.isEmpty(lightSleep)?"--":lightSleep);
                mViewBinding.xhxMoAwakeTimeTv.setText(TextUtils.isEmpty(asleep)?"--":asleep);
                break;
            }
        }
        if (!isJudgeFinish){
            resetDataVisible(1);
        }
    }

    /**
     * 设置数据不可见
     *
     * @param type  1 表示只设置图表选中的睡眠数据不可见
     *              2 表示设置统计数据不可见
     */
    private void resetDataVisible(int type) {
        // Any type other than 1 or 2 changes nothing.
        switch (type) {
            case 1:
                mViewBinding.xhxMoSleepTotalTimeTv.setText("--");
                mViewBinding.xhxMoDeepSleepTimeTv.setText("--");
                mViewBinding.xhxMoLightSleepTimeTv.setText("--");
                mViewBinding.xhxMoAwakeTimeTv.setText("--");
                break;
            case 2:
                mViewBinding.xhxMoAverageHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMaxHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMaxHeartStateTv.setText("--");
                mViewBinding.xhxMoAverageMinHeartValueTv.setText("--");
                mViewBinding.xhxMoAverageMinHeartStateTv.setText("--");
                // This view also shows the monthly average blood oxygen in setData, so clearing
                // the statistics clears that too.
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

    /**
     * 设置数据
     */
    private void setData() {
        //初始化X轴标签内容
        initXAxisLabels();
        // The slots are rebuilt first so every branch below passes 30 fresh zero slots to the
        // chart, and no values from the previous window remain. The sleep fields and the current
        // heart rate are reset because any earlier selection referred to the old data.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        resetDataVisible(1);
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");

        // With no report the chart is drawn from the zero slots, and every statistic and the day
        // count show "--".
        if (bean==null){
            ChartManager.setStackData(mViewBinding.chartView,barList,new int[]{getResources().getColor(R.color.xhx_deep_sleep),getResources().getColor(R.color.xhx_light_sleep),getResources().getColor(R.color.xhx_awake)},new int[]{getResources().getColor(R.color.xhx_blood_oxygen),getResources().getColor(R.color.xhx_heart)},lineList1,lineList2);
            resetDataVisible(2);
            mViewBinding.xhxMoMonthDayCountTv.setText("--");
            return;
        }
        // Html.fromHtml is used for the text fields below, so those strings may carry markup.
        // Empty ones show "--", and the date fields become month-day text.
        mViewBinding.xhxMoMonthDayCountTv.setText(bean.getDayCount()+"天");
        //平均心率值
        mViewBinding.xhxMoAverageHeartValueTv.setText(NumberUtil.format2Integer(bean.getAvgHr())+"次/分");
        //心率最高值
        mViewBinding.xhxMoAverageMaxHeartValueTv.setText(NumberUtil.format2Integer(bean.getMaxHr())+"次/分");
        //心率最高日期
        mViewBinding.xhxMoAverageMaxHeartStateTv.setText(TextUtils.isEmpty(bean.getMaxHrDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxHrDay())));
        //心率最低值
        mViewBinding.xhxMoAverageMinHeartValueTv.setText(NumberUtil.format2Integer(bean.getMinHr())+"次/分");
        //心率最低日期
        mViewBinding.xhxMoAverageMinHeartStateTv.setText(TextUtils.isEmpty(bean.getMinHrDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinHrDay())));
        //血氧平均值
        mViewBinding.xhxMoCurrentBoValueTv.setText(NumberUtil.format2Integer(bean.getAvgSpo())+"%");
        //血氧状态文案
        mViewBinding.xhxMoAverageBoStateTv.setText(TextUtils.isEmpty(bean.getAvgSpoText())?"--":Html.fromHtml(bean.getAvgSpoText()));
        //血氧最大值
        mViewBinding.xhxMoAverageBoMaxValueTv.setText(NumberUtil.format2Integer(bean.getMaxSpo())+"%");
        //血氧最大值日期
        mViewBinding.xhxMoAverageBoMaxStateTv.setText(TextUtils.isEmpty(bean.getMaxSpoDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxSpoDay())));
        //血氧最小值
        mViewBinding.xhxMoAverageBoMinValueTv.setText(NumberUtil.format2Integer(bean.getMinSpo())+"%");
        //血氧最小值日期
        mViewBinding.xhxMoAverageBoMinStateTv.setText(TextUtils.isEmpty(bean.getMinSpoDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinSpoDay())));
        //平均心率过速
        mViewBinding.xhxMoAverageHeartSpeedValueTv.setText(bean.getAvgOverSpeed()+"次");
        //平均心率过速文案
        mViewBinding.xhxMoAverageHeartSpeedStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSpeedText())?"--":Html.fromHtml(bean.getAvgOverSpeedText()));
        //平均心率过缓
        mViewBinding.xhxMoAverageHeartSlowValueTv.setText(bean.getAvgOverSlow()+"次");
        //平均心率过缓文案
        mViewBinding.xhxMoAverageHeartSlowStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSlowText())?"--":Html.fromHtml(bean.getAvgOverSlowText()));
        //心率过速最大值
        mViewBinding.xhxMoAverageHeartSpeedMaxValueTv.setText(bean.getOverSpeed()+"次");
        //心率过速最大值日期
        mViewBinding.xhxMoAverageHeartSpeedMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSpeedDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSpeedDay())));
        //心率过缓最大值
        mViewBinding.xhxMoAverageHeartSlowMaxValueTv.setText(bean.getOverSlow()+"次");
        //心率过缓最大值日期
        mViewBinding.xhxMoAverageHeartSlowMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSlowDay())?"--":DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSlowDay())));
        //SI值
        mViewBinding.xhxMoBvSiValueTv.setText(NumberUtil.formatTwoDecimal(bean.getSiMean())+"米/秒");
        //SI文案
        mViewBinding.xhxMoBvSiStateTv.setText(TextUtils.isEmpty(bean.getSiMeanText())?"--":Html.fromHtml(bean.getSiMeanText()));
        //RI值
        mViewBinding.xhxMoBvRiValueTv.setText(NumberUtil.format2Integer(bean.getRiMean())+"%");
        //RI文案
        mViewBinding.xhxMoBvRiStateTv.setText(TextUtils.isEmpty(bean.getRiMeanText())?"--":Html.fromHtml(bean.getRiMeanText()));
        //设置图表数据
        if (bean.getCharts()==null||bean.getCharts().isEmpty()){
            // When no daily items come back, the statistics set above stay and the chart shows
            // only zero slots.
            ChartManager.setStackData(mViewBinding.chartView,barList,new int[]{getResources().getColor(R.color.xhx_deep_sleep),getResources().getColor(R.color.xhx_light_sleep),getResources().getColor(R.color.xhx_awake)},new int[]{getResources().getColor(R.color.xhx_blood_oxygen),getResources().getColor(R.color.xhx_heart)},lineList1,lineList2);
            return;
        }
        // Each chart item goes into the slot with the same day string, and items whose day is not
        // among the 30 slots are dropped. Durations in milliseconds are turned into hours and
        // multiplied by 2. For example, 5400000 ms of deep sleep gives 1.5 hours and a bar segment
        // of 3.0.
        for (int i=0;i<bean.getCharts().size();i++){
            for (int j=0;j<xLabelMap.size();j++){
                if (xLabelMap.get(j).equals(bean.getCharts().get(i).getDay())){
                    float deepFloat= bean.getCharts().get(i).getDeepSleepDuration()/3600000f*2;
                    float lightFloat=bean.getCharts().get(i).getLightSleepDuration()/3600000f*2;
                    float asleepFloat=bean.getCharts().get(i).getAsleepDuration()/3600000f*2;
                    BarEntry barEntry=new BarEntry(j,new float[]{deepFloat,lightFloat,asleepFloat});
                    barList.set(j,barEntry);
                    Entry lineEntry1=new Entry(j,bean.getCharts().get(i).getMeanSpo());
                    lineList1.set(j,lineEntry1);
                    Entry lineEntry2=new Entry(j,bean.getCharts().get(i).getMeanHr());
                    lineList2.set(j,lineEntry2);
                    break;
                }
            }

        }
        //设置图表数据
        ChartManager.setStackData(mViewBinding.chartView,barList,new int[]{getResources().getColor(R.color.xhx_deep_sleep),getResources().getColor(R.color.xhx_light_sleep),getResources().getColor(R.color.xhx_awake)},new int[]{getResources().getColor(R.color.xhx_blood_oxygen),getResources().getColor(R.color.xhx_heart)},lineList1,lineList2);
    }


    /**
     * 设置X轴坐标标签内容
     */
    private void initXAxisLabels(){
        // The collections are created once and then cleared and refilled, so the same list and map
        // instances are kept across loads.
        if (xLabelMap==null){
            xLabelMap=new HashMap<>();
            lineList1=new ArrayList<>();
            lineList2=new ArrayList<>();
            barList=new ArrayList<>();
        }
        if (!xLabelMap.isEmpty()){
            xLabelMap.clear();
        }
        if (!lineList1.isEmpty()){
            lineList1.clear();
        }
        if (!lineList2.isEmpty()){
            lineList2.clear();
        }
        if (!barList.isEmpty()){
            barList.clear();
        }
        // Exactly 30 consecutive days are laid out from startDate, whatever the month's length.
        // Slot 0 is startDate, slot 1 is the next day, and slot 29 is 29 days later, each with
        // zero placeholders for both lines and all three bar segments.
        String dateStr=startDate;
        for (int i=0;i< 30;i++){
            xLabelMap.put(i, dateStr);
            dateStr=DateUtils.getNextDayDate(dateStr);
            lineList1.add(new Entry(i,0));
            lineList2.add(new Entry(i,0));
            barList.add(new BarEntry(i,new float[]{0,0,0}));
        }
    }

    @Override
    public void onClick(View v) {
        int i=v.getId();
        // The old start becomes the new end and the start moves one more month back. The title
        // shows the year and month of the new end, then the data is requested again.
        if (i==R.id.xhx_mo_calendar_left_layout) {
            endDate=startDate;
            startDate=DateUtils.getDateDifferenceByDate(endDate, DateUtils.MONTH, true);
            mViewBinding.xhxMoDateTv.setText(DateUtils.getYMTextByMillisecond(DateUtils.getMillisecondByYMD(endDate)));
            loadData();
        } else if (i==R.id.xhx_mo_calendar_right_layout) {
            // Forward moves are refused once endDate is on or after today. Today is formatted and
            // parsed back so both sides are compared at day precision.
            if (DateUtils.getMillisecondByYMD(endDate)>=DateUtils.getMillisecondByYMD(DateUtils.getYMDByMillisecond(System.currentTimeMillis()))){
                ToastUtil.showShort("没有更多数据了哦");
                return;
            }
            // The old end becomes the new start and the new end is one month later, mirroring the
            // left arrow with the false flag.
            startDate=endDate;
            endDate=DateUtils.getDateDifferenceByDate(startDate, DateUtils.MONTH, false);
            mViewBinding.xhxMoDateTv.setText(DateUtils.getYMTextByMillisecond(DateUtils.getMillisecondByYMD(endDate)));
            loadData();
        } else if (i==R.id.xhx_mo_average_heart_hint_image) {
            // Each hint icon opens the activity popup with a title, an explanation string and the
            // icon as its anchor. The two heart event icons share one text, and so do the two
            // vessel icons.
            activity.showPop("心率", getResources().getString(R.string.xhx_hr_indicators_sense), mViewBinding.xhxMoAverageHeartHintImage);
        } else if (i==R.id.xhx_mo_average_bo_hint_image) {
            activity.showPop("血氧", getResources().getString(R.string.xhx_bo_indicators_sense), mViewBinding.xhxMoAverageBoHintImage);
        } else if (i==R.id.xhx_mo_average_heart_speed_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense), mViewBinding.xhxMoAverageHeartSpeedHintImage);
        } else if (i==R.id.xhx_mo_average_heart_slow_hint_image) {
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense), mViewBinding.xhxMoAverageHeartSlowHintImage);
        } else if (i==R.id.xhx_mo_bv_si_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense), mViewBinding.xhxMoBvSiHintImage);
        } else if (i==R.id.xhx_mo_bv_ri_hint_image) {
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense), mViewBinding.xhxMoBvRiHintImage);
        }
    }

    @Override
    public void onReload() {
        // Requests the currently selected window again rather than going back to the current
        // month.
        loadData();
    }
}
