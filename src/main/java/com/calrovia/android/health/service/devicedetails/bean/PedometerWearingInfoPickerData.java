/*
 * Models one row of a single-choice wearing-side list. It pairs a PedometerWearingStyles value
 * with a display name and the checked state that SingleChoiceRvAdapter.Checkable reads and writes.
 * fromPedometerWearingStyleList turns a list of styles into rows in input order and builds each
 * row through fromPedometerWearingStyle. A row is checked when its style matches the given
 * selection. Rows compare and hash by style alone.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerWearingInfo;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.ArrayList;
import java.util.List;

public class PedometerWearingInfoPickerData implements SingleChoiceRvAdapter.Checkable {

    private String                                     name;
    private PedometerWearingInfo.PedometerWearingStyles pedometerWearingStyles;
    private boolean                                    checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PedometerWearingInfo.PedometerWearingStyles getPedometerWearingStyles() {
        return pedometerWearingStyles;
    }

    public void setPedometerWearingStyles(PedometerWearingInfo.PedometerWearingStyles pedometerWearingStyles) {
        this.pedometerWearingStyles = pedometerWearingStyles;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PedometerWearingInfoPickerData that = (PedometerWearingInfoPickerData) o;

        // Name and checked state are ignored, so a checked row and an unchecked row for the same
        // style are equal.
        return pedometerWearingStyles == that.pedometerWearingStyles;
    }

    @Override
    public int hashCode() {
        // A null style hashes to 0, which stays consistent with equals treating two null styles as
        // equal.
        return pedometerWearingStyles != null ? pedometerWearingStyles.hashCode() : 0;
    }

    public static PedometerWearingInfoPickerData fromPedometerWearingStyle(PedometerWearingInfo.PedometerWearingStyles pedometerWearingStyle, boolean checked) {
        PedometerWearingInfoPickerData pickerData = new PedometerWearingInfoPickerData();
        pickerData.pedometerWearingStyles = pedometerWearingStyle;
        pickerData.checked = checked;
        // Only LEFT and RIGHT get a name; any other style leaves the name null. A null style
        // throws NullPointerException at this switch.
        switch (pedometerWearingStyle) {
            case LEFT:
                pickerData.name = "左手佩戴";
                break;
            case RIGHT:
                pickerData.name = "右手佩戴";
                break;
        }
        return pickerData;
    }


    public static List<PedometerWearingInfoPickerData> fromPedometerWearingStyleList(List<PedometerWearingInfo.PedometerWearingStyles> pedometerWearingStyles, PedometerWearingInfo.PedometerWearingStyles checkedItem) {
        List<PedometerWearingInfoPickerData> result = new ArrayList<>();
        // A null list yields an empty result rather than an error.
        if (pedometerWearingStyles != null) {
            for (PedometerWearingInfo.PedometerWearingStyles pedometerWearingStyle : pedometerWearingStyles) {
                // A null checkedItem checks nothing. Otherwise every entry identical to
                // checkedItem is checked, so a style repeated in the input yields several checked
                // rows.
                PedometerWearingInfoPickerData data = PedometerWearingInfoPickerData.fromPedometerWearingStyle(pedometerWearingStyle, checkedItem != null && checkedItem == pedometerWearingStyle);
                result.add(data);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
