/*
 * Bridges a pedometer dial setting and a single-choice list for the settings screen. fromSetting
 * builds one adapter entry for every DialPeaceStyle value and passes the device's current style as
 * the selected one. toSetting reads back whichever entry the list reports as checked. check
 * accepts any state, so the list must hold a checked entry by the time toSetting runs.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.health.service.devicedetails.bean.PedometerDialPeaceInfoAdapterData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.Arrays;
import java.util.List;

public class PedometerDialPeaceInfoPostSettingData implements PostSettingData<PedometerDialPeaceInfo> {
    /**
     * Holds one entry per DialPeaceStyle constant, built by fromSetting; in toSetting,
     * SingleChoiceRvAdapter.getChecked picks the chosen entry from it.
     */
    List<PedometerDialPeaceInfoAdapterData> adapterDataList;

    public List<PedometerDialPeaceInfoAdapterData> getAdapterDataList() {
        return adapterDataList;
    }

    public void setAdapterDataList(List<PedometerDialPeaceInfoAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
    }

    public static PedometerDialPeaceInfoPostSettingData fromSetting(Device device, PedometerDialPeaceInfo pedometerDialPeaceInfo){
        PedometerDialPeaceInfoPostSettingData pedometerDialPeaceInfoPostSettingData = new PedometerDialPeaceInfoPostSettingData();
        // A null setting still yields the full list, with null as the current style, so the screen
        // can show every option before the device has reported one.
        if(pedometerDialPeaceInfo == null){
            pedometerDialPeaceInfoPostSettingData.setAdapterDataList(PedometerDialPeaceInfoAdapterData.fromList(device, Arrays.asList(PedometerDialPeaceInfo.DialPeaceStyle.values()), null));
            return pedometerDialPeaceInfoPostSettingData;
        }
        pedometerDialPeaceInfoPostSettingData.setAdapterDataList(PedometerDialPeaceInfoAdapterData.fromList(device, Arrays.asList(PedometerDialPeaceInfo.DialPeaceStyle.values()), pedometerDialPeaceInfo.getDialPeace()));
        return pedometerDialPeaceInfoPostSettingData;
    }



    @Override
    public PedometerDialPeaceInfo toSetting() {
        PedometerDialPeaceInfo pedometerDialPeaceInfo = new PedometerDialPeaceInfo();
        pedometerDialPeaceInfo.setDialPeace(SingleChoiceRvAdapter.getChecked(adapterDataList).getDialPeaceStyle());
        return pedometerDialPeaceInfo;
    }

    @Override
    public boolean check(Context context) {
        return true;
    }
}
