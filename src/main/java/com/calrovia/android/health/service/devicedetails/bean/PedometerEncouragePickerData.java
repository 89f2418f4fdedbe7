/*
 * Turns encourage types into picker entries whose text is a fixed Chinese label. toString returns
 * that label, so a picker that renders items by toString shows it. fromPedometerEncourageTypeList
 * maps each type, in order, through fromPedometerEncourageType.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEncourage;

import java.util.ArrayList;
import java.util.List;

public class PedometerEncouragePickerData {
    private PedometerEncourage.PedometerEncourageType pedometerEncourageType;
    private String text;

    public PedometerEncourage.PedometerEncourageType getPedometerEncourageType() {
        return pedometerEncourageType;
    }

    public void setPedometerEncourageType(PedometerEncourage.PedometerEncourageType pedometerEncourageType) {
        this.pedometerEncourageType = pedometerEncourageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Switching on the enum throws NullPointerException for a null type. Types with no case here
     * keep text null, so toString returns null for them.
     */
    public static PedometerEncouragePickerData fromPedometerEncourageType(PedometerEncourage.PedometerEncourageType pedometerEncourageType) {
        PedometerEncouragePickerData data = new PedometerEncouragePickerData();
        data.pedometerEncourageType = pedometerEncourageType;
        switch (pedometerEncourageType) {
            case STEP:
                data.setText("步数");
                break;
            case CALORIE:
                data.setText("卡路里");
                break;
            case DISTANCE:
                data.setText("距离");
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * A null list yields an empty list. Every type produces an entry, including ones with no
     * label, and input order is kept.
     */
    public static List<PedometerEncouragePickerData> fromPedometerEncourageTypeList(List<PedometerEncourage.PedometerEncourageType> pedometerEncourageTypeList) {
        List<PedometerEncouragePickerData> dataList = new ArrayList<>();
        if (pedometerEncourageTypeList != null) {
            for (PedometerEncourage.PedometerEncourageType pedometerEncourageType : pedometerEncourageTypeList) {
                PedometerEncouragePickerData data = fromPedometerEncourageType(pedometerEncourageType);
                dataList.add(data);
            }
        }
        return dataList;
    }
}
