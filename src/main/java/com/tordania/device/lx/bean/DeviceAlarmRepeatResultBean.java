package com.tordania.device.lx.bean;

import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;

import java.io.Serializable;
import java.util.List;

/**
 * The repeat days of an alarm, carried between the alarm edit screen and the repeat picker.
 */
public class DeviceAlarmRepeatResultBean implements Serializable {

    private List<WeekDay> weekDays;

    public List<WeekDay> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<WeekDay> weekDays) {
        this.weekDays = weekDays;
    }
}
