/*
 * Holds a heart-rate alert range while it is edited. fromSetting copies the enable flag and both
 * limits from a PedometerHeartRateAlert. check makes sure both limits were chosen and are in
 * order, and toSetting writes them into a new alert object. A fresh instance starts with both
 * limits at -1, which check treats as not chosen.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateAlert;
import com.calrovia.weidong.lswebview.util.ToastUtil;

public class PedometerHeartRateAlertPostSettingData implements PostSettingData<PedometerHeartRateAlert> {

    private boolean enable;
    private int minHeartRate;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * Declared after its accessors, but the constructor sets it to -1 together with minHeartRate.
     */
    private int maxHeartRate;

    public PedometerHeartRateAlertPostSettingData() {
        minHeartRate = -1;
        maxHeartRate = -1;
    }

    public static PedometerHeartRateAlertPostSettingData fromSetting(PedometerHeartRateAlert pedometerHeartRateAlert){
        // Returns null for a missing setting, not the blank object the constructor would give.
        if(pedometerHeartRateAlert == null){
            return null;
        }
        PedometerHeartRateAlertPostSettingData pedometerHeartRateAlertPostSettingData = new PedometerHeartRateAlertPostSettingData();
        pedometerHeartRateAlertPostSettingData.setEnable(pedometerHeartRateAlert.isEnable());
        pedometerHeartRateAlertPostSettingData.setMinHeartRate(pedometerHeartRateAlert.getMinHeartRate());
        pedometerHeartRateAlertPostSettingData.setMaxHeartRate(pedometerHeartRateAlert.getMaxHeartRate());
        return pedometerHeartRateAlertPostSettingData;
    }

    @Override
    public boolean check(Context context) {
        // A -1 in either limit shows a toast and fails. Equal limits pass: min 60 with max 60 is
        // accepted, while min 120 with max 100 fails the second test.
        if(minHeartRate == -1 || maxHeartRate == -1){
            ToastUtil.showCenterShowToast(context, "请选择最大心率和最小心率");
            return false;
        }
        if(minHeartRate > maxHeartRate){
            ToastUtil.showCenterShowToast(context, "最小心率不能大于最大心率");
            return false;
        }
        return true;
    }

    @Override
    public PedometerHeartRateAlert toSetting() {
        PedometerHeartRateAlert pedometerHeartRateAlert = new PedometerHeartRateAlert();
        pedometerHeartRateAlert.setEnable(enable);
        pedometerHeartRateAlert.setMinHeartRate(minHeartRate);
        pedometerHeartRateAlert.setMaxHeartRate(maxHeartRate);
        return pedometerHeartRateAlert;
    }
}
