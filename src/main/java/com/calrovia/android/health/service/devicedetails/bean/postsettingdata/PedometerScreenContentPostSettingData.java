/*
 * Edits the screen-content part of a PedometerSceenContent, whose page list it shares with
 * PedometerSportTypePostSettingData. fromSetting keeps the original object and builds an adapter
 * list from its pages, and getCheckedPedometerPage collects the pages whose entries are checked.
 * toSetting combines those pages with the ones the sport-type class finds checked in the kept
 * original, so saving this screen keeps the sport-type choices. check accepts any state.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.health.service.devicedetails.bean.PedometerScreenContentAdapterData;

import java.util.ArrayList;
import java.util.List;

public class PedometerScreenContentPostSettingData implements PostSettingData<PedometerSceenContent> {
    /**
     * Built from the original page list. It is null only when fromSetting was not used, and in
     * that case getCheckedPedometerPage returns an empty list.
     */
    List<PedometerScreenContentAdapterData> adapterDataList;
    /**
     * Kept so toSetting can recover the sport-type pages. toSetting replaces it with the object it
     * returns.
     */
    PedometerSceenContent pedometerSceenContent;

    public List<PedometerScreenContentAdapterData> getAdapterDataList() {
        return adapterDataList;
    }

    public void setAdapterDataList(List<PedometerScreenContentAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
    }

    public PedometerSceenContent getPedometerSceenContent() {
        return pedometerSceenContent;
    }

    /**
     * @param pedometerSceenContent 原始屏幕内容，toSetting 时用于保留运动类型页面的选中项
     */
    public void setPedometerSceenContent(PedometerSceenContent pedometerSceenContent) {
        this.pedometerSceenContent = pedometerSceenContent;
    }

    @Override
    public PedometerSceenContent toSetting() {
        List<PedometerSceenContent.PedometerPage> pedometerPages = new ArrayList<>();
        // This class's checked pages go first and the sport-type pages after, the same order
        // PedometerSportTypePostSettingData.toSetting produces. For example, checked pages [A, B]
        // here plus sport page S give [A, B, S].
        pedometerPages.addAll(getCheckedPedometerPage());

        PedometerSceenContent source;
        if (pedometerSceenContent == null) {
            source = null;

        } else {
            source = pedometerSceenContent;
        }

        if (source != null) {
            // Goes through the sport-type class so that the pages carried over are those its
            // adapter list marks as checked.
            pedometerPages.addAll(PedometerSportTypePostSettingData.fromSetting(source).getCheckedPedometerPage());
        }

        // Because the field is overwritten, a second toSetting call takes the sport-type pages
        // from the previous result rather than from the device's original.
        pedometerSceenContent = new PedometerSceenContent();

        pedometerSceenContent.setPedometerPages(pedometerPages);
        return pedometerSceenContent;

    }


    public static PedometerScreenContentPostSettingData fromSetting(PedometerSceenContent pedometerSceenContent) {
        if (pedometerSceenContent == null) {
            // With no setting, the adapter list is built from an empty page list and no original
            // is kept. toSetting then returns only the pages checked here.
            PedometerScreenContentPostSettingData pedometerScreenContentPostSettingData = new PedometerScreenContentPostSettingData();
            pedometerScreenContentPostSettingData.setAdapterDataList(PedometerScreenContentAdapterData.fromPedometerPageList(new ArrayList<PedometerSceenContent.PedometerPage>()));
            return pedometerScreenContentPostSettingData;
        }
        PedometerScreenContentPostSettingData pedometerScreenContentPostSettingData = new PedometerScreenContentPostSettingData();
        pedometerScreenContentPostSettingData.setPedometerSceenContent(pedometerSceenContent);
        pedometerScreenContentPostSettingData.setAdapterDataList(PedometerScreenContentAdapterData.fromPedometerPageList(pedometerSceenContent.getPedometerPages()));
        return pedometerScreenContentPostSettingData;
    }

    public List<PedometerSceenContent.PedometerPage> getCheckedPedometerPage() {
        List<PedometerSceenContent.PedometerPage> checkedPedometerPage = new ArrayList<PedometerSceenContent.PedometerPage>();
        if (adapterDataList == null) {
            return checkedPedometerPage;
        }
        for (PedometerScreenContentAdapterData pedometerScreenContentAdapterData : adapterDataList) {
            if (pedometerScreenContentAdapterData.isChecked()) {
                checkedPedometerPage.add(pedometerScreenContentAdapterData.getPedometerPage());
            }
        }
        return checkedPedometerPage;
    }



    @Override
    public boolean check(Context context) {
        return true;
    }
}
