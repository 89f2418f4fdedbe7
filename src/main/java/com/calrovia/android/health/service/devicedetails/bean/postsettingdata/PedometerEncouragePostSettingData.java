/*
 * Holds an encouragement setting while it is edited. fromSetting copies the type (wrapped as
 * picker data), the enable flag and the target out of a PedometerEncourage. The screen edits these
 * fields, check validates them, and toSetting packs them into a new PedometerEncourage. Callers
 * should run check before toSetting, because toSetting reads the type from the picker data without
 * a null test.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEncourage;
import com.calrovia.android.health.service.devicedetails.bean.PedometerEncouragePickerData;

public class PedometerEncouragePostSettingData implements PostSettingData<PedometerEncourage> {


    private PedometerEncouragePickerData pedometerEncouragePickerData;

    public PedometerEncouragePickerData getPedometerEncouragePickerData() {
        return pedometerEncouragePickerData;
    }

    public void setPedometerEncouragePickerData(PedometerEncouragePickerData pedometerEncouragePickerData) {
        this.pedometerEncouragePickerData = pedometerEncouragePickerData;
    }

    private boolean enable;
    private float target;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public float getTarget() {
        return target;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public static PedometerEncouragePostSettingData fromSetting(PedometerEncourage pedometerEncourage) {
        // Null input gives null rather than an empty object, so callers must handle a missing
        // setting themselves.
        if (pedometerEncourage == null) {
            return null;
        }
        PedometerEncouragePostSettingData pedometerEncouragePostSettingData = new PedometerEncouragePostSettingData();
        pedometerEncouragePostSettingData.setPedometerEncouragePickerData(PedometerEncouragePickerData.fromPedometerEncourageType(pedometerEncourage.getPedometerEncourageType()));
        pedometerEncouragePostSettingData.setEnable(pedometerEncourage.isEnable());
        pedometerEncouragePostSettingData.setTarget(pedometerEncourage.getTarget());
        return pedometerEncouragePostSettingData;
    }

    @Override
    public boolean check(Context context) {
        // Fails silently, with no toast, when no type was chosen or when the target is zero or
        // negative. For example, a target of 0.5 passes and 0 fails.
        if (pedometerEncouragePickerData == null) {
            return false;
        }
        if (target <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public PedometerEncourage toSetting() {
        PedometerEncourage pedometerEncourage = new PedometerEncourage();
        pedometerEncourage.setPedometerEncourageType(pedometerEncouragePickerData.getPedometerEncourageType());
        pedometerEncourage.setEnable(enable);
        pedometerEncourage.setTarget(target);
        return pedometerEncourage;
    }
}
