/*
 * Mirrors a PedometerMessageRemind, meaning its message type and enable flag, for the settings
 * screen. fromPedometerMessageRemind copies the two fields in and toSetting copies them out into a
 * new object. check accepts any state, including a null message type.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

public class PedometerMessageReminderPostSettingData implements PostSettingData<PedometerMessageRemind> {

    private PedometerMessageRemind.MessageType messageType;
    private boolean enable;

    public PedometerMessageRemind.MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(PedometerMessageRemind.MessageType messageType) {
        this.messageType = messageType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public static PedometerMessageReminderPostSettingData fromPedometerMessageRemind(PedometerMessageRemind pedometerMessageRemind) {
        // Null input yields null, so callers must cope with a device that has no such reminder.
        if (pedometerMessageRemind == null) {
            return null;
        }
        PedometerMessageReminderPostSettingData pedometerMessageReminderPostSettingData = new PedometerMessageReminderPostSettingData();
        pedometerMessageReminderPostSettingData.setMessageType(pedometerMessageRemind.getMessageType());
        pedometerMessageReminderPostSettingData.setEnable(pedometerMessageRemind.isEnable());
        return pedometerMessageReminderPostSettingData;
    }

    @Override
    public PedometerMessageRemind toSetting() {
        PedometerMessageRemind pedometerMessageRemind = new PedometerMessageRemind();
        pedometerMessageRemind.setMessageType(messageType);
        pedometerMessageRemind.setEnable(enable);
        return pedometerMessageRemind;
    }

    @Override
    public boolean check(Context context) {
        return true;
    }
}
