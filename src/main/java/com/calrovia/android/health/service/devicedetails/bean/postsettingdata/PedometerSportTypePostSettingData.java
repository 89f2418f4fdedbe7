/*
 * Edits the sport-type part of a PedometerSceenContent and is the counterpart of
 * PedometerScreenContentPostSettingData over the same page list. fromSetting keeps the original
 * and builds sport-type adapter entries from its pages. toSetting first asks the screen-content
 * class which pages it finds checked in that original, then appends the sport types checked here.
 * Each screen therefore saves its own choices without losing the other's. check accepts any state.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.health.service.devicedetails.bean.PedometerSportTypeAdapterData;

import java.util.ArrayList;
import java.util.List;

public class PedometerSportTypePostSettingData implements PostSettingData<PedometerSceenContent> {
    List<PedometerSportTypeAdapterData> adapterDataList;
    /**
     * The device's original screen content, which toSetting reads to keep the screen-content
     * pages; toSetting then replaces it with its own result.
     */
    PedometerSceenContent pedometerSceenContent;

    public List<PedometerSportTypeAdapterData> getAdapterDataList() {
        return adapterDataList;
    }

    public void setAdapterDataList(List<PedometerSportTypeAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
    }

    public PedometerSceenContent getPedometerSceenContent() {
        return pedometerSceenContent;
    }

    /**
     * @param pedometerSceenContent 原始屏幕内容，toSetting 时用于保留屏幕内容页面的选中项
     */
    public void setPedometerSceenContent(PedometerSceenContent pedometerSceenContent) {
        this.pedometerSceenContent = pedometerSceenContent;
    }

    @Override
    public PedometerSceenContent toSetting() {
        List<PedometerSceenContent.PedometerPage> pedometerPages = new ArrayList<>();
        PedometerSceenContent source;
        if (pedometerSceenContent == null) {
            source = null;

        } else {
            source = pedometerSceenContent;
        }
        if (source != null) {
            // Screen-content pages are added before this class's own, matching the order the
            // screen-content class uses. For example, screen pages [A, B] and checked sport page S
            // give [A, B, S].
            pedometerPages.addAll(PedometerScreenContentPostSettingData.fromSetting(source).getCheckedPedometerPage());
        }
        // After this line, a later toSetting call uses this result as its source instead of the
        // original.
        pedometerSceenContent = new PedometerSceenContent();
        pedometerPages.addAll(getCheckedPedometerPage());
        pedometerSceenContent.setPedometerPages(pedometerPages);
        return pedometerSceenContent;

    }


    public static PedometerSportTypePostSettingData fromSetting(PedometerSceenContent pedometerSceenContent) {
        // No setting means no original is kept and the adapter list comes from an empty page list.
        // toSetting then returns only the pages checked here.
        if (pedometerSceenContent == null) {
            PedometerSportTypePostSettingData pedometerSportTypePostSettingData = new PedometerSportTypePostSettingData();
            pedometerSportTypePostSettingData.setAdapterDataList(PedometerSportTypeAdapterData.fromPedometerPageList(new ArrayList<>()));
            return pedometerSportTypePostSettingData;
        }
        PedometerSportTypePostSettingData pedometerSportTypePostSettingData = new PedometerSportTypePostSettingData();
        pedometerSportTypePostSettingData.setPedometerSceenContent(pedometerSceenContent);
        pedometerSportTypePostSettingData.setAdapterDataList(PedometerSportTypeAdapterData.fromPedometerPageList(pedometerSceenContent.getPedometerPages()));
        return pedometerSportTypePostSettingData;
    }

    public List<PedometerSceenContent.PedometerPage> getCheckedPedometerPage() {
        List<PedometerSceenContent.PedometerPage> checkedPedometerPage = new ArrayList<PedometerSceenContent.PedometerPage>();
        if (adapterDataList == null) {
            return checkedPedometerPage;
        }
        for (PedometerSportTypeAdapterData pedometerSportTypeAdapterData : adapterDataList) {
            if (pedometerSportTypeAdapterData.isChecked()) {
                checkedPedometerPage.add(pedometerSportTypeAdapterData.getPedometerPage());
            }
        }
        return checkedPedometerPage;
    }



    @Override
    public boolean check(Context context) {
        return true;
    }
}
