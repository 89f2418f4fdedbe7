/*
 * Shows a month calendar with a list of the ECG records saved on the chosen day, and opens a
 * result screen for the tapped record. initData sets up the calendar, which fills curDate and
 * curCalendar, then the list, then loads the records for curDate. Picking a day changes curDate
 * and reloads the list. Paging to another month asks for the day marks again. The curDate list is
 * reloaded, and today's month marks are fetched again, when a refresh event of type 11 arrives. If
 * a bound device is connected, a sync with code 11 is started on open and after each sync-complete
 * event.
 */
package com.tordania.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.EcgHistoryBean;
import com.tordania.common.bean.EcgResultBean;
import com.tordania.common.decorates.EcgDayViewDotSpanDecorates;
import com.tordania.common.decorates.EcgDayViewSelectedBackgroundDecorators;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.health.adapter.EcgHistoryAdapter;
import com.tordania.health.databinding.ActivityEcgHistoryBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.threeten.bp.DayOfWeek;

/**
 * 心电历史结果页面
 */
public class EcgHistoryActivity extends BaseActivity<ActivityEcgHistoryBinding> {

    /**
     * Shows the contents of list; loadData refills list in place and then notifies this adapter.
     */
    private EcgHistoryAdapter adapter;
    /**
     * Today's date as formatted by DateUtils.localDateFormat; it is set once and used to reject
     * future dates.
     */
    private String today;
    private List<EcgHistoryBean> list;
    /**
     * Formatted date whose records are shown. It is kept in step with curCalendar and is also
     * shown as the action bar title.
     */
    private String curDate;
    private CalendarDay curCalendar;
    /**
     * Added to the calendar and handed to each getEcgIsExistData call.
     */
    private EcgDayViewDotSpanDecorates spanDecorates;
    /**
     * Holds the single day drawn as selected; it must be set again and the decorators invalidated
     * whenever the shown day should change.
     */
    private EcgDayViewSelectedBackgroundDecorators backgroundDecorators;


    @Override
    protected ActivityEcgHistoryBinding getViewBinding() {
        return ActivityEcgHistoryBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() { }



    @Override
    protected void initData() {
        // Must run first because it sets curDate, which the title and loadData read. initRv must
        // also run before loadData, since the success callback uses list and adapter.
        initCalendar();
        initRv();
        mViewBinding.actionbar.setTitleTxt(curDate);
        loadData();
        // Requests the day marks for the month that holds today.
        RequestHealthApi.getEcgIsExistData(this,CalendarDay.today(),spanDecorates,mViewBinding.calendarView);
        if(BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()){
            DdDeviceManager.getInstance().synchronousData(11);
        }
    }

    /**
     * 获取心电历史数据列表
     */
    private void loadData(){
        // Fetches the records for the current curDate. Success swaps the list contents and
        // switches between the list and the empty view; failure puts the frame into its error
        // state, from which onReload retries.
        RequestHealthApi.getEcgHistoryData(this, curDate, new BaseObserver<List<EcgHistoryBean>>() {
            @Override
            public void onSuccess(List<EcgHistoryBean> data) {
                // The old entries are cleared on every success, so an empty or null result leaves
                // the list empty rather than stale.
                if(!list.isEmpty()){
                    list.clear();
                }
                if(data!= null && !data.isEmpty()){
                    mViewBinding.empty.empityLayout.setVisibility(View.GONE);
                    mViewBinding.recyclerView.setVisibility(View.VISIBLE);
                    list.addAll(data);
                }else{
                    mViewBinding.empty.empityLayout.setVisibility(View.VISIBLE);
                    mViewBinding.recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });

    }

    /**
     * 初始化日历控件
     */
    private void initCalendar(){
        mViewBinding.calendarView.setTopbarVisible(false);
        // Splits the screen width less the dp_30 margin into seven square tiles. For example, 1080
        // px with a 90 px margin gives 990 / 7 = 141.4, cast to 141 px for both width and height.
        int width  = (int) ((DisplayUtil.getWidth(this) - getResources().getDimension(R.dimen.dp_30))/7f);
        mViewBinding.calendarView.setTileWidth(width);
        mViewBinding.calendarView.setTileHeight(width);
        mViewBinding.calendarView.setSelectedDate(CalendarDay.today());
        curCalendar = CalendarDay.today();
        today = curDate = DateUtils.localDateFormat(curCalendar.getDate());
        mViewBinding.calendarView.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        mViewBinding.calendarView.setDateTextAppearance(R.style.CalendarPagerView_DateText_Ecg);
        mViewBinding.calendarView.setWeekDayTextAppearance(R.style.CalendarPagerView_WeekText_Ecg);
        mViewBinding.calendarView.setWeekDayLabels(R.array.CalendarViewWeekLabels);
        mViewBinding.calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // The selection color is made transparent so that only backgroundDecorators marks the
        // chosen day. This is why every branch of the date listener resets that decorator.
        mViewBinding.calendarView.setSelectionColor(Color.TRANSPARENT);
        backgroundDecorators = new EcgDayViewSelectedBackgroundDecorators();
        backgroundDecorators.setCalendarDay(CalendarDay.today());
        mViewBinding.calendarView.addDecorator(backgroundDecorators);

        spanDecorates = new EcgDayViewDotSpanDecorates();
        mViewBinding.calendarView.addDecorator(spanDecorates);
        mViewBinding.calendarView.state()
                .edit()
                .setFirstDayOfWeek(DayOfWeek.SUNDAY)
                .setShowWeekDays(true)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        mViewBinding.calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected( MaterialCalendarView widget,  CalendarDay date,  boolean selected) {
                String selectedDate = DateUtils.localDateFormat(date.getDate());
                // Compares the dates as millisecond values. A day after today is refused, and the
                // highlight returns to the previous curCalendar without reloading.
                if(DateUtils.getMillisecondByYMD(today) < DateUtils.getMillisecondByYMD(selectedDate)){
                    backgroundDecorators.setCalendarDay(curCalendar);
                    mViewBinding.calendarView.invalidateDecorators();
                    ToastUtil.showShort("未来的日期不可选");
                    return;
                }
                // Tapping the day already shown only redraws its highlight, which avoids a
                // repeated request.
                if(curDate.equals(selectedDate)){
                    backgroundDecorators.setCalendarDay(curCalendar);
                    mViewBinding.calendarView.invalidateDecorators();
                    return;
                }
                curDate = selectedDate;
                curCalendar = date;
                mViewBinding.actionbar.setTitleTxt(selectedDate);
                backgroundDecorators.setCalendarDay(curCalendar);
                mViewBinding.calendarView.invalidateDecorators();
                loadData();
                LogUtil.d("onDateSelected selectedDate->"+selectedDate);


            }
        });

        mViewBinding.calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged( MaterialCalendarView widget,  CalendarDay date) {
                // Each month page change asks for marks for the newly shown month.
                RequestHealthApi.getEcgIsExistData(EcgHistoryActivity.this,date, spanDecorates, mViewBinding.calendarView);
            }
        });
    }

    /**
     * 初始化数据视图列表
     */
    private void initRv(){
        list = new ArrayList<>();
        adapter = new EcgHistoryAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.setAdapter(adapter);
        // Disables the list's own nested scrolling, handing scroll handling to its parent.
        mViewBinding.recyclerView.setNestedScrollingEnabled(false);
        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EcgResultBean resultBean = new EcgResultBean();
                resultBean.setHrv(list.get(position).getHrv());
                resultBean.setHeartRate(list.get(position).getHeartRate());
                resultBean.setECGMoodValue(list.get(position).getEcgMoodValue());
                resultBean.setECGBreathValue(list.get(position).getEcgMoodValue());
                resultBean.setDate(list.get(position).getDate());
                List<Float> floatList = new ArrayList<>();
                String ecgValuesStr = list.get(position).getEcgValue();
                // Parses the comma-separated samples after trimming the ends. Empty tokens are
                // skipped, and tokens that fail to parse are logged and dropped. For example,
                // "1.2, 3.4,,x" splits into "1.2", " 3.4", "" and "x". Float.parseFloat accepts "
                // 3.4" because it ignores surrounding whitespace, so the result is [1.2, 3.4].
                String[] arr = ecgValuesStr.trim().split(",");
                for (int i = 0; i < arr.length; i++) {
                    String str = arr[i];
                    if(!TextUtils.isEmpty(str)){
                        try {
                            float value = Float.parseFloat(str);
                            floatList.add(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                resultBean.setEcgData(floatList);
                Bundle bundle = new Bundle();
                // The bean is passed under the key "data" together with type 2;
                // EcgPreviewPDFActivity reads the same "data" key.
                bundle.putSerializable("data",resultBean);
                bundle.putInt("type",2);
                ActivitySkipUtil.skip(EcgHistoryActivity.this,EcgResultActivity.class,bundle);

            }
        });
    }


    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }


    @Override
    public void leftOnClickListener(View v) {
        // Goes through the overridden finish, so leaving via the back button also sets the result.
        finish();
    }

    @Override
    public void onReload() {
        // Retries with whatever curDate is current, not necessarily today.
        loadData();
    }

    @Override
    public void finish() {
        LogUtil.d("EcgHistoryActivity finish");
        // Result code 200 is set on every way of finishing this screen.
        setResult(200);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("EcgHistoryActivity onDestroy");
        super.onDestroy();
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event){
        // Starts a further sync with code 11 after any completed sync, but only while a bound
        // device reports itself connected.
        if(BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()){
            DdDeviceManager.getInstance().synchronousData(11);
        }
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){
        // Only type 11 refreshes this screen. Marks are fetched for today's month even if another
        // month is being viewed, and the list is reloaded for curDate.
        if(event.type == 11){
            RequestHealthApi.getEcgIsExistData(EcgHistoryActivity.this, CalendarDay.today(), spanDecorates, mViewBinding.calendarView);
            loadData();
        }
    }
}
