/*
 * Wraps report and measurement requests to ApiService. Each builds a request, runs it through
 * RetrofitHelp.observableIO2Main with the caller's fragment or context, and subscribes an
 * observer. Most methods pass the caller's observer through unchanged, but two handle the result
 * themselves. sendNewMeasureDataMsg reports new measurement data and then posts a delayed refresh
 * event on EventBus, whether the request succeeds or fails. getXhxSleepReportExistForDate fetches
 * the days in a window around a calendar month that have sleep reports, and writes them into the
 * calendar's dot decorators.
 */
package com.tordania.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.XhxMODayBean;
import com.tordania.common.bean.XhxMOWeekMonthYearBean;
import com.tordania.common.bean.XhxSleepReportDetailBean;
import com.tordania.common.bean.XhxSpeedReportBean;
import com.tordania.common.bean.XhxSpeedReportDetailBean;
import com.tordania.common.decorates.DayViewNoSelectedDotSpanDecorates;
import com.tordania.common.decorates.DayViewSelectedDotSpanDecorates;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class RequestDevicesApi {

    /**
     * 告诉服务端有新的测量数据生成
     */
    public static void sendNewMeasureDataMsg(long userId) {
        // Uses the application context because no screen is passed in, and the outcome is only
        // logged and broadcast.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .sendNewMeasureDataMsg(userId)
                .compose(RetrofitHelp.observableIO2Main(ApplicationUtils.getApplicationContext()))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.d("发送有新的测量数据生成->onSuccess");

                        // A Handler on the main looper makes the delayed post run on the UI
                        // thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The event is posted 500 ms later, with the value 5 passed to
                        // HealthDateRefreshEvent as given on both outcomes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //该接口成功后，先通知主页刷新数据
                                EventBus.getDefault().post(new HealthDateRefreshEvent(5));
                            }
                        }, 500);

                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        LogUtil.d("发送有新的测量数据生成->onFailure");
                        // Failure follows the same path as success, so listeners refresh either
                        // way and the failure is only logged.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //失败时同样通知主页刷新数据
                                EventBus.getDefault().post(new HealthDateRefreshEvent(5));
                            }
                        }, 500);
                    }
                });
    }

    /**
     * 获取小华仙晴度睡眠报告数据
     */
    public static void getXhxSleepReport(BaseFragment baseFragment, String peopleId, String date, BaseObserver<XhxSleepReportDetailBean> baseObserver) {
        // Lifecycle binding for this overload comes from the BaseFragment handed to
        // observableIO2Main.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxSleepReport(peopleId, date)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }

    /**
     * 获取小华仙晴度睡眠报告数据
     */
    public static void getXhxSleepReport(Context baseFragment, String peopleId, String date, BaseObserver<XhxSleepReportDetailBean> baseObserver) {
        // Same request as the overload above, but bound through a plain Context for callers that
        // are not a BaseFragment.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxSleepReport(peopleId, date)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }


    /**
     * 获取此用户在有日历的睡眠报告存在的日期集合
     */
    public static void getXhxSleepReportExistForDate(BaseFragment baseFragment, CalendarDay month, MaterialCalendarView mCalendarView, DayViewSelectedDotSpanDecorates selectedDotSpanDecorates, DayViewNoSelectedDotSpanDecorates noSelectedDotSpanDecorates) {
        // The user id comes from the logged-in AppConfig user rather than a parameter, so user
        // data must already be loaded.
        String userid = String.valueOf(AppConfig.getInstance().getUserData().getId());

        // The helper returns a two-element array built from the calendar month's year and month:
        // index 0 is the start date and index 1 the end date.
        String[] firstLastDay = DateUtils.getBeforeAndAfterMonthForFirstDayAndLastDay(month.getYear(), month.getMonth());
        String startTime = firstLastDay[0];
        String endTime = firstLastDay[1];

        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxSleepReportExistForDate(userid, startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(new BaseObserver<List<String>>() {
                    // Both decorators receive the same list, so the selected and unselected dots
                    // cover one set of dates.
                    @Override
                    public void onSuccess(List<String> dates) {
                        //黄点集合
                        selectedDotSpanDecorates.setDates(dates);
                        //灰点集合
                        noSelectedDotSpanDecorates.setDates(dates);
                        // Decorators only redraw after invalidateDecorators, so without this call
                        // the new dots would not appear.
                        mCalendarView.invalidateDecorators();
                    }

                    // Errors are ignored, and the decorators keep whatever dates they held before.
                    @Override
                    public void onFailure(int code, String errorMessage) {
                    }
                });
    }

    /**
     * 获取小华仙晴度报告详情
     */
    public static void getXhxSpeedReport(Context baseFragment, String id, BaseObserver<XhxSpeedReportDetailBean> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxSpeedReport(id)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }

    /**
     * 获取小华仙晴度报告列表
     */
    public static void getXhxSpeedReportList(BaseFragment baseFragment, String peopleId, int pageSize, int pageNum, BaseObserver<List<XhxSpeedReportBean>> baseObserver) {
        // pageSize and pageNum are forwarded unchanged, and no paging checks are made here.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxSpeedReportList(peopleId, pageSize, pageNum)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }


    /**
     * 获取小华仙晴度监测版报告(按周 月 年)
     */
    public static void getXhxMonitoringReport(BaseFragment baseFragment, String peopleId, String startDate, String endDate, int queryType, BaseObserver<XhxMOWeekMonthYearBean> baseObserver) {
        // queryType is forwarded with the date range as given, and its value is not checked here.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxMonitoringReport(peopleId, startDate, endDate, queryType)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }

    /**
     * 获取小华仙晴度监测版报告（按天）
     */
    public static void getXhxMonitoringDayReport(BaseFragment baseFragment, String peopleId, String date, BaseObserver<XhxMODayBean> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getXhxMonitorDayReport(peopleId, date)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }
}
