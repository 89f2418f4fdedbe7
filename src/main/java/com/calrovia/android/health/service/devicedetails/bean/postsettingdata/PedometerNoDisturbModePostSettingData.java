/*
 * Holds a no-disturb schedule while it is edited: fromSetting copies a PedometerNoDisturbMode into
 * the six fields, the setters change them, check rejects hours above 23 or minutes above 59 with a
 * toast, and toSetting copies them back into a fresh PedometerNoDisturbMode. Besides the switch
 * and the two times, it carries enableRaise, a second flag that check ignores and that is only
 * copied in and out.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.weidong.lswebview.util.ToastUtil;

/**
 * Editor for the no-disturb mode: a switch and a start and end time (00:00 by default).
 */
public class PedometerNoDisturbModePostSettingData implements PostSettingData<PedometerNoDisturbMode> {
    private boolean enable;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Starts false in a new editor, like enable.
     */
    private boolean enableRaise;

    /**
     * Returns null for a null setting; the screen then starts from a new editor.
     */
    public static PedometerNoDisturbModePostSettingData fromSetting(PedometerNoDisturbMode setting) {
        if (setting == null) {
            return null;
        }
        // Copies field by field, so edits to this editor leave the passed setting unchanged.
        PedometerNoDisturbModePostSettingData data = new PedometerNoDisturbModePostSettingData();
        data.setEnable(setting.isEnable());
        data.setStartHour(setting.getStartHour());
        data.setStartMinute(setting.getStartMinute());
        data.setEndHour(setting.getEndHour());
        data.setEndMinute(setting.getEndMinute());
        data.setEnableRaise(setting.isEnableRaise());
        return data;
    }

    /**
     * The pickers offer hours up to 24 and minutes up to 60, so both are checked here.
     */
    @Override
    public boolean check(Context context) {
        // A time of 12:60 fails because endMinute 60 is above 59, while 23:00 to 07:00 passes;
        // only values above 23 and 59 are refused, and a start later than the end is accepted.
        if (startHour > 23 || endHour > 23 || startMinute > 59 || endMinute > 59) {
            ToastUtil.showCenterShowToast(context, "请选择正确的时间");
            return false;
        }
        return true;
    }

    @Override
    public PedometerNoDisturbMode toSetting() {
        // A new setting on each call, enableRaise included, so two calls give two independent
        // objects.
        PedometerNoDisturbMode setting = new PedometerNoDisturbMode();
        setting.setEnable(enable);
        setting.setStartHour(startHour);
        setting.setStartMinute(startMinute);
        setting.setEndHour(endHour);
        setting.setEndMinute(endMinute);
        setting.setEnableRaise(enableRaise);
        return setting;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public boolean isEnableRaise() {
        return enableRaise;
    }

    public void setEnableRaise(boolean enableRaise) {
        this.enableRaise = enableRaise;
    }
}
