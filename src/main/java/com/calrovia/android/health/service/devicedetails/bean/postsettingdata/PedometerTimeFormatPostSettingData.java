/*
 * Converts between a time-format device setting and the single-choice list that edits it.
 * fromSetting builds the list from every HourSystem constant, passing the setting's current hour
 * system. toSetting reads back the entry that SingleChoiceRvAdapter.getChecked reports. The list
 * must be set, normally by fromSetting, before toSetting is called.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.health.service.devicedetails.bean.PedometerHourSystemAdapterData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.Arrays;
import java.util.List;

public class PedometerTimeFormatPostSettingData implements PostSettingData<PedometerTimeFormat>{

    /**
     * Built by fromSetting from all HourSystem constants, so it offers the same choices whatever
     * the device currently uses.
     */
    List<PedometerHourSystemAdapterData> adapterDataList;


    public List<PedometerHourSystemAdapterData> getAdapterDataList() {
        return adapterDataList;
    }

    public void setAdapterDataList(List<PedometerHourSystemAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
    }

    @Override
    public PedometerTimeFormat toSetting() {
        PedometerTimeFormat pedometerTimeFormat = new PedometerTimeFormat();
        // The result carries only the hour system copied from the checked entry.
        PedometerHourSystemAdapterData adapterData = SingleChoiceRvAdapter.getChecked(adapterDataList);
        pedometerTimeFormat.setHourSystem(adapterData.getHourSystem());
        return pedometerTimeFormat;
    }

    public static PedometerTimeFormatPostSettingData fromSetting(PedometerTimeFormat pedometerTimeFormat) {
        PedometerTimeFormatPostSettingData pedometerTimeFormatPostSettingData = new PedometerTimeFormatPostSettingData();
        // A missing setting still yields the full list of choices; only the current value passed
        // in becomes null.
        if (pedometerTimeFormat == null) {
            pedometerTimeFormatPostSettingData.setAdapterDataList(PedometerHourSystemAdapterData.fromHourSystemList(Arrays.asList(PedometerTimeFormat.HourSystem.values()), null));
            return pedometerTimeFormatPostSettingData;
        }
        pedometerTimeFormatPostSettingData.setAdapterDataList(PedometerHourSystemAdapterData.fromHourSystemList(Arrays.asList(PedometerTimeFormat.HourSystem.values()), pedometerTimeFormat.getHourSystem()));
        return pedometerTimeFormatPostSettingData;
    }

    @Override
    public boolean check(Context context) {
        // Returns true for every selection, so this setting is never rejected by check.
        return true;
    }
}
