/*
 * Records a sleep period. Two time pickers set a start and an end Calendar, and each picker's
 * range is bounded by the other's current value. Submitting formats both times and sends them with
 * the user id to the record API. On success it posts HealthDateRefreshEvent(4) and finishes; on
 * failure it shows the error in a toast and stays open.
 */
package com.tordania.health.activity;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.health.api.RequestRecordApi;
import com.tordania.health.bean.RecordSleepParm;
import com.tordania.health.databinding.ActivityRecordSleepBinding;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

/**
 * @Description: 记录睡眠页面
 */
public class RecordSleepActivity extends BaseActivity<ActivityRecordSleepBinding> {

    /**
     * Both fields start at the activity's creation time, and the pickers change them in place. The
     * same objects are passed as range bounds and initial dates, so each picker sees the other's
     * latest choice.
     */
    private Calendar selectedStartDate = Calendar.getInstance();
    private Calendar selectedEndDate = Calendar.getInstance();

    @Override
    protected ActivityRecordSleepBinding getViewBinding() {
        return ActivityRecordSleepBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //对页面进行设置
        setTitle("记录睡眠");
        mViewBinding.tvStartTime.setOnClickListener(v -> {
            Calendar startDate = Calendar.getInstance();
            // The start may reach back one month from now at most. Its upper bound is the chosen
            // end, so while the end is untouched the start cannot pass the creation time.
            startDate.add(Calendar.MONTH, -1);
            Calendar endDate = selectedEndDate;
            TimePickerView singleTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedStartDate.setTime(date);
                    mViewBinding.tvStartTime.setText(DateUtils.getYyyyMmDdHhMm(selectedStartDate.getTime().getTime()));
                }
            }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startDate, endDate).setDate(selectedStartDate).build();
            singleTimePickerView.show();
        });
        mViewBinding.tvEndTime.setOnClickListener(v -> {
            Calendar startDate = selectedStartDate;
            // The end range runs from the chosen start up to the moment this picker opens.
            Calendar endDate = Calendar.getInstance();
            TimePickerView singleTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedEndDate.setTime(date);
                    mViewBinding.tvEndTime.setText(DateUtils.getYyyyMmDdHhMm(selectedEndDate.getTime().getTime()));
                }
            }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startDate, endDate).setDate(selectedEndDate).build();
            singleTimePickerView.show();
        });
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                RecordSleepParm parm = new RecordSleepParm();
                parm.setSource(1);
                parm.setUserId(AppConfig.getInstance().getUserData().getId());
                // Both Calendars are sent as they stand, so a picker the user never opened submits
                // its creation-time value.
                parm.setSleepBeginTime(DateUtils.getDateForYMDHMSByMillisecond(selectedStartDate.getTime().getTime()));
                parm.setSleepEndTime(DateUtils.getDateForYMDHMSByMillisecond(selectedEndDate.getTime().getTime()));
                RequestRecordApi.recordSleep(getContext(), parm, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Notifies HealthDateRefreshEvent subscribers with the argument 4, then
                        // closes the page with finish.
                        EventBus.getDefault().post(new HealthDateRefreshEvent(4));
                        finish();

                    }

                    @Override
                    public void onFailure(int status, String error) {
                        // The error text goes to a long toast before the dialog is dismissed, and
                        // the page stays open so the user can submit again.
                        ToastUtil.showLong(getContext(), error);
                        dismissDialog();
                    }
                });
            }
        });
    }


}
