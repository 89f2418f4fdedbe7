/*
 * Shows and edits the connected device's sedentary-reminder settings: an on/off switch, a start
 * and end time, a reminder interval of 1, 2 or 4 hours, and the weekdays it repeats on. initData
 * reads the stored PedometerSedentaryInfo for the device passed in the intent, then fills the
 * screen and the start and end hour and minute fields. Every later change is written into that
 * same object, which setDeviceSedentarySetting then sends whole to the device. One bottom popup
 * with hour and minute wheels serves both the start and the end time, with isSetStartTime telling
 * its OK button which one is being edited, and a second popup lists the intervals. Leaving the
 * screen posts a DeviceSettingEvent on the EventBus.
 */
package com.tordania.device.lx.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSedentaryInfo;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.widget.CustomListView;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxSettingSedentaryBinding;
import com.tordania.device.lx.adapter.DeviceAlarmPopAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceLxSettingSedentaryActivity extends BaseActivity<ActivityDeviceLxSettingSedentaryBinding> implements View.OnClickListener {
    /**
     * Device taken from the intent extra "data"; its MAC address keys both the stored-settings
     * lookup and each send. When it is absent, the screen shows the empty state and the settings
     * object stays null.
     */
    private DeviceBean device;
    /**
     * Settings object that every control changes in place and that is sent whole after each
     * change; while it is null, onClick ignores all taps, so neither popup can open.
     */
    private PedometerSedentaryInfo pedometerSedentaryInfo;
    /**
     * Repeat days currently selected; the seven weekday views toggle it, and it is handed back to
     * pedometerSedentaryInfo after each toggle.
     */
    private List<WeekDay> weekDays;
    private View popupTimeView;
    private TextView popTitleTv;
    private WheelPicker hourPick;
    private WheelPicker minutePick;

    private View popupFreqView;
    private List<Integer> freqList;
    private CustomListView mFreqLv;
    private DeviceAlarmPopAdapter freqAdapter;

    /**
     * Used by the single time popup: it is set before the popup opens and tells the OK handler
     * whether the chosen time is the start or the end.
     */
    private boolean isSetStartTime = true;
    /**
     * Hours and minutes are kept as the picker's own strings so that indexOf can find them when a
     * wheel is preselected; they are filled from the stored times in initData and from the OK
     * button.
     */
    private String startHour;
    private String startMinute;
    private String endHour;
    private String endMinute;

    @Override
    protected ActivityDeviceLxSettingSedentaryBinding getViewBinding() {
        return ActivityDeviceLxSettingSedentaryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        initPop();
    }

    /**
     * Builds both bottom popups once. Their click handlers use pedometerSedentaryInfo only after
     * onClick has opened a popup, and onClick returns early while that object is null.
     */
    private void initPop() {
        //时间设置
        popupTimeView = LayoutInflater.from(this).inflate(R.layout.device_not_disturb_pop_layout, null);
        PopupManage.getInstance().createPopup(popupTimeView)
                .setMask(true)
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupTimeView);
        popTitleTv = popupTimeView.findViewById(R.id.device_not_disturb_pop_title_tv);
        hourPick = popupTimeView.findViewById(R.id.alarm_hours_pick);
        minutePick = popupTimeView.findViewById(R.id.alarm_minutes_pick);
        popupTimeView.findViewById(R.id.device_not_disturb_pop_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupTimeView);
            }
        });

        popupTimeView.findViewById(R.id.device_not_disturb_pop_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupTimeView);
                // The entry is read from the wheel's current data list, which for the end time is
                // the narrowed list set by setEndHourPick, so the position is not an index into
                // the full 24-hour array.
                String hour = (String) hourPick.getData().get(hourPick.getCurrentItemPosition());
                String minute = (String) minutePick.getData().get(minutePick.getCurrentItemPosition());
                // Built as hour:minute, so wheel strings "09" and "15" give "09:15", the same form
                // initData later splits at the colon.
                String time = hour + ":" + minute;
                if (isSetStartTime) {
                    startHour = hour;
                    startMinute = minute;
                    mViewBinding.deviceSedentaryStartTimeTv.setText(time);
                    pedometerSedentaryInfo.setReminderStartTime(time);
                } else {
                    endHour = hour;
                    endMinute = minute;
                    mViewBinding.deviceSedentaryEndTimeTv.setText(time);
                    pedometerSedentaryInfo.setReminderEndTime(time);
                }

                // The send happens on every confirmation, even when the chosen time matches the
                // old one.
                setDeviceSedentarySetting();
            }
        });

        //频率选择
        popupFreqView = LayoutInflater.from(this).inflate(R.layout.device_alarm_pop_layout, null);
        PopupManage.getInstance().createPopup(popupFreqView)
                .setMask(true)
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupFreqView);
        mFreqLv = popupFreqView.findViewById(R.id.device_alarm_pop_lv);
        popupFreqView.findViewById(R.id.device_alarm_pop_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupFreqView);
            }
        });

        // Intervals offered, in hours; the adapter shows each one with the hour unit.
        freqList = new ArrayList<>();
        freqList.add(1);
        freqList.add(2);
        freqList.add(4);
        freqAdapter = new DeviceAlarmPopAdapter(this, freqList);
        freqAdapter.unit = "小时";
        mFreqLv.setAdapter(freqAdapter);
        mFreqLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored in minutes: picking 2 stores 120, which initData divides by 60 to show
                // "2小时" again.
                pedometerSedentaryInfo.setEnableSedentaryTime(freqList.get(position) * 60);
                mViewBinding.deviceSedentaryFreqTv.setText(freqList.get(position) + "小时");
                PopupManage.getInstance().dismiss(popupFreqView);
                setDeviceSedentarySetting();
            }
        });

    }

    @Override
    protected void initData() {
        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // Settings are read from the manager's store for this MAC address; if none exist, the
        // controls keep their layout defaults and the settings stay null.
        pedometerSedentaryInfo = (PedometerSedentaryInfo) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerSedentaryInfo.class);
        if (pedometerSedentaryInfo != null) {
            if (pedometerSedentaryInfo.isEnableSedentaryReminder()) {
                mViewBinding.deviceSedentarySwitchBtn.openSwitch();
                mViewBinding.deviceSedentaryContentLayout.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.deviceSedentarySwitchBtn.closeSwitch();
                mViewBinding.deviceSedentaryContentLayout.setVisibility(View.INVISIBLE);
            }

            String startTime = pedometerSedentaryInfo.getReminderStartTime();
            String endTime = pedometerSedentaryInfo.getReminderEndTime();
            // Times are in hour:minute form and are split at the first colon, so "08:30" gives
            // startHour "08" and startMinute "30".
            startHour = startTime.substring(0, startTime.indexOf(":"));
            startMinute = startTime.substring(startTime.indexOf(":") + 1, startTime.length());
            endHour = endTime.substring(0, endTime.indexOf(":"));
            endMinute = endTime.substring(endTime.indexOf(":") + 1, endTime.length());

            mViewBinding.deviceSedentaryStartTimeTv.setText(startTime);
            mViewBinding.deviceSedentaryEndTimeTv.setText(endTime);
            // Integer division: 120 minutes shows as 2 hours, and a value that is not a multiple
            // of 60, such as 90, shows as 1.
            int hours = pedometerSedentaryInfo.getEnableSedentaryTime() / 60;
            mViewBinding.deviceSedentaryFreqTv.setText(hours + "小时");

            if (pedometerSedentaryInfo.getRepeatDay() != null) {
                weekDays = pedometerSedentaryInfo.getRepeatDay();
            } else {
                // With no stored repeat days, the selection starts empty so that toggling and the
                // contains checks have a list to work on.
                weekDays = new ArrayList<>();
            }
            refreshCheckedWeekdays();

        }
    }

    //结束时间小时选择器联动显示
    private void setEndHourPick() {
        // Limits the end-hour wheel to hours at least one interval after the start hour. With the
        // interval at 120 minutes (length 2) and startHour at index 8 of the hour array, the wheel
        // offers index 10 to the end. If start plus interval runs past the array, or startHour is
        // not found, the list would be empty, so only the last hour is offered.
        String[] hours = getResources().getStringArray(R.array.alarm_hours_24h);
        int length = pedometerSedentaryInfo.getEnableSedentaryTime() / 60;//间隔时间
        List<String> endHours = new ArrayList<>();
        for (int i = 0; i < hours.length; i++) {
            if (startHour.equals(hours[i])) {
                endHours.addAll(Arrays.asList(hours).subList(Math.min(i + length, hours.length), hours.length));
                break;
            }
        }
        if (endHours.isEmpty()) {
            endHours.add(hours[hours.length - 1]);
        }

        hourPick.setData(endHours);
        // Preselects the saved end hour and minute; the minute wheel keeps the data it was
        // inflated with, because only the hour list is replaced.
        hourPick.setSelectedItemPosition(hourPick.getData().indexOf(endHour));
        minutePick.setSelectedItemPosition(minutePick.getData().indexOf(endMinute));
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceSedentarySwitchBtn.setOnClickListener(this);
        mViewBinding.deviceSedentaryFreqLayout.setOnClickListener(this);
        mViewBinding.deviceSedentaryStartTimeLayout.setOnClickListener(this);
        mViewBinding.deviceSedentaryEndTimeLayout.setOnClickListener(this);

        mViewBinding.deviceSedentary1Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary2Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary3Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary4Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary5Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary6Tv.setOnClickListener(this);
        mViewBinding.deviceSedentary7Tv.setOnClickListener(this);

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every exit, so listeners can reload device settings whether or not anything
        // changed.
        EventBus.getDefault().post(new DeviceSettingEvent());
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without loaded settings, every tap below is ignored, including the switch and the
        // weekdays.
        if (pedometerSedentaryInfo == null) {
            return;
        }
        if (id == R.id.device_sedentary_switch_btn) {
            if (mViewBinding.deviceSedentarySwitchBtn.isSwitchOpen()) {
                mViewBinding.deviceSedentarySwitchBtn.closeSwitch();
                pedometerSedentaryInfo.setEnableSedentaryReminder(false);
                // INVISIBLE keeps the layout's space, so the screen does not shift when the
                // reminder is turned off.
                mViewBinding.deviceSedentaryContentLayout.setVisibility(View.INVISIBLE);
            } else {
                mViewBinding.deviceSedentarySwitchBtn.openSwitch();
                pedometerSedentaryInfo.setEnableSedentaryReminder(true);
                mViewBinding.deviceSedentaryContentLayout.setVisibility(View.VISIBLE);
            }
            setDeviceSedentarySetting();
        } else if (id == R.id.device_sedentary_freq_layout) {
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupFreqView, Gravity.BOTTOM);
        } else if (id == R.id.device_sedentary_start_time_layout) {
            isSetStartTime = true;
            popTitleTv.setText("开始时间");
            // The full 24-hour list is restored here because opening the end-time picker replaces
            // it with a narrowed list.
            hourPick.setData(Arrays.asList(getResources().getStringArray(R.array.alarm_hours_24h)));
            hourPick.setSelectedItemPosition(hourPick.getData().indexOf(startHour));
            minutePick.setSelectedItemPosition(minutePick.getData().indexOf(startMinute));
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupTimeView, Gravity.BOTTOM);
        } else if (id == R.id.device_sedentary_end_time_layout) {
            isSetStartTime = false;
            popTitleTv.setText("结束时间");
            // Uses the current startHour and interval, so changing either one first changes which
            // end hours are offered.
            setEndHourPick();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupTimeView, Gravity.BOTTOM);
        } else if (id == R.id.device_sedentary_1_tv) {
            // Each weekday view toggles one WeekDay; the views map in order, 1 to Monday through 7
            // to Sunday.
            setCheckedWeekdays(WeekDay.MONDAY);
        } else if (id == R.id.device_sedentary_2_tv) {
            setCheckedWeekdays(WeekDay.TUESDAY);
        } else if (id == R.id.device_sedentary_3_tv) {
            setCheckedWeekdays(WeekDay.WEDNESDAY);
        } else if (id == R.id.device_sedentary_4_tv) {
            setCheckedWeekdays(WeekDay.THURSDAY);
        } else if (id == R.id.device_sedentary_5_tv) {
            setCheckedWeekdays(WeekDay.FRIDAY);
        } else if (id == R.id.device_sedentary_6_tv) {
            setCheckedWeekdays(WeekDay.SATURDAY);
        } else if (id == R.id.device_sedentary_7_tv) {
            setCheckedWeekdays(WeekDay.SUNDAY);
        }
    }

    private void setDeviceSedentarySetting() {
        // When the check fails, the method returns without sending. The edit stays in
        // pedometerSedentaryInfo and on screen, and it goes out with the next successful send
        // because the whole object is sent each time.
        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            return;
        }

        // The dialog shown here is closed by one of the two listener callbacks, with a success or
        // a failure message.
        showDialog();
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), pedometerSedentaryInfo, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                dismissDialogWithSuccess("设置成功");
            }

            @Override
            public void onFailure() {
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    private void setCheckedWeekdays(WeekDay weekDay) {
        // Adds the day if it is missing or removes it if present, so the list never holds the same
        // day twice.
        if (weekDays.contains(weekDay)) {
            weekDays.remove(weekDay);
        } else {
            weekDays.add(weekDay);
        }
        // Hands the updated list back, redraws the seven views, then sends the whole settings
        // object.
        pedometerSedentaryInfo.setRepeatDay(weekDays);
        refreshCheckedWeekdays();
        setDeviceSedentarySetting();
    }

    private void refreshCheckedWeekdays() {
        // Selected days get the highlight background and white text; the others get a white
        // background and dark text.
        mViewBinding.deviceSedentary1Tv.setBackgroundResource(weekDays.contains(WeekDay.MONDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary2Tv.setBackgroundResource(weekDays.contains(WeekDay.TUESDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary3Tv.setBackgroundResource(weekDays.contains(WeekDay.WEDNESDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary4Tv.setBackgroundResource(weekDays.contains(WeekDay.THURSDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary5Tv.setBackgroundResource(weekDays.contains(WeekDay.FRIDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary6Tv.setBackgroundResource(weekDays.contains(WeekDay.SATURDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);
        mViewBinding.deviceSedentary7Tv.setBackgroundResource(weekDays.contains(WeekDay.SUNDAY) ? R.drawable.device_setting_sedentary_bg : R.color.white);

        mViewBinding.deviceSedentary1Tv.setTextColor(weekDays.contains(WeekDay.MONDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary2Tv.setTextColor(weekDays.contains(WeekDay.TUESDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary3Tv.setTextColor(weekDays.contains(WeekDay.WEDNESDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary4Tv.setTextColor(weekDays.contains(WeekDay.THURSDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary5Tv.setTextColor(weekDays.contains(WeekDay.FRIDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary6Tv.setTextColor(weekDays.contains(WeekDay.SATURDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));
        mViewBinding.deviceSedentary7Tv.setTextColor(weekDays.contains(WeekDay.SUNDAY) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_333333));

    }


    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
