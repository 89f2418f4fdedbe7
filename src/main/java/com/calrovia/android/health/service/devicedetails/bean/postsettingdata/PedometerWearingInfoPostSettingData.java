/*
 * Converts between a wearing-info device setting and the single-choice list that edits it.
 * fromSetting builds the list from every PedometerWearingStyles constant, passing the setting's
 * current styles. toSetting copies the styles of the entry that SingleChoiceRvAdapter.getChecked
 * picks. The list must be set, normally by fromSetting, before toSetting is called.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerWearingInfo;
import com.calrovia.android.health.service.devicedetails.bean.PedometerWearingInfoPickerData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.Arrays;
import java.util.List;

public class PedometerWearingInfoPostSettingData implements PostSettingData<PedometerWearingInfo>{
    /**
     * Holds the choices built from all PedometerWearingStyles constants; toSetting reads it and
     * never changes it.
     */
    private List<PedometerWearingInfoPickerData> pickerDataList;

    public List<PedometerWearingInfoPickerData> getPickerDataList() {
        return pickerDataList;
    }

    public void setPickerDataList(List<PedometerWearingInfoPickerData> pickerDataList) {
        this.pickerDataList = pickerDataList;
    }



    @Override
    public PedometerWearingInfo toSetting() {
        PedometerWearingInfo pedometerWearingInfo = new PedometerWearingInfo();
        PedometerWearingInfoPickerData pickerData = SingleChoiceRvAdapter.getChecked(pickerDataList);
        // Only the wearing styles are taken from the chosen entry.
        pedometerWearingInfo.setWearingStyles(pickerData.getPedometerWearingStyles());

        return pedometerWearingInfo;
    }

    public static PedometerWearingInfoPostSettingData fromSetting(PedometerWearingInfo pedometerWearingInfo) {
        PedometerWearingInfoPostSettingData postSettingData = new PedometerWearingInfoPostSettingData();
        // With no setting, the same full list is built and null is passed as the current styles.
        if (pedometerWearingInfo == null) {
            postSettingData.setPickerDataList(PedometerWearingInfoPickerData.fromPedometerWearingStyleList(Arrays.asList(PedometerWearingInfo.PedometerWearingStyles.values()),null));
            return postSettingData;
        }
        postSettingData.setPickerDataList(PedometerWearingInfoPickerData.fromPedometerWearingStyleList(Arrays.asList(PedometerWearingInfo.PedometerWearingStyles.values()),pedometerWearingInfo.getWearingStyles()));
        return postSettingData;
    }


    @Override
    public boolean check(Context context) {
        // Returns true for every selection, so check never rejects this setting.
        return true;
    }

}
