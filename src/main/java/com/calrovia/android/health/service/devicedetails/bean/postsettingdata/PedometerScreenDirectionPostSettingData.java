/*
 * Maps a PedometerScreenDirection to a single-choice list and back. fromSetting makes one adapter
 * entry for each PedometerScreenMode value and marks the device's current mode. toSetting puts the
 * mode of the checked entry into a new PedometerScreenDirection. check accepts any state, so a
 * checked entry must exist by the time toSetting runs.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerScreenDirection;
import com.calrovia.android.health.service.devicedetails.bean.PedometerScreenDirectionAdapterData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.Arrays;
import java.util.List;

public class PedometerScreenDirectionPostSettingData implements PostSettingData<PedometerScreenDirection> {
    List<PedometerScreenDirectionAdapterData> adapterDataList;

    public List<PedometerScreenDirectionAdapterData> getAdapterDataList() {
        return adapterDataList;
    }

    public void setAdapterDataList(List<PedometerScreenDirectionAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
    }



    @Override
    public PedometerScreenDirection toSetting() {
        PedometerScreenDirection pedometerScreenDirection = new PedometerScreenDirection();
        // Uses SingleChoiceRvAdapter.getChecked to find the entry the user picked in the list.
        pedometerScreenDirection.setPedometerScreenMode(SingleChoiceRvAdapter.getChecked(adapterDataList).getPedometerScreenMode());
        return pedometerScreenDirection;
    }


    public static PedometerScreenDirectionPostSettingData fromSetting(PedometerScreenDirection pedometerScreenDirection){
        PedometerScreenDirectionPostSettingData pedometerScreenDirectionPostSettingData = new PedometerScreenDirectionPostSettingData();
        // A null setting still produces every mode, with null passed as the current one, so the
        // screen can offer all choices with none preset by the device.
        if(pedometerScreenDirection == null){
            pedometerScreenDirectionPostSettingData.setAdapterDataList(PedometerScreenDirectionAdapterData.fromPedometerScreenModeList(Arrays.asList(PedometerScreenDirection.PedometerScreenMode.values()), null));
            return pedometerScreenDirectionPostSettingData;
        }
        pedometerScreenDirectionPostSettingData.setAdapterDataList(PedometerScreenDirectionAdapterData.fromPedometerScreenModeList(Arrays.asList(PedometerScreenDirection.PedometerScreenMode.values()), pedometerScreenDirection.getPedometerScreenMode()));
        return pedometerScreenDirectionPostSettingData;
    }

    @Override
    public boolean check(Context context) {
        return true;
    }
}
