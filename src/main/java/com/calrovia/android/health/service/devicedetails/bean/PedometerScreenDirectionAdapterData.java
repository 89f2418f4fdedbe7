/*
 * Builds checkable rows for choosing horizontal or vertical screen orientation.
 * fromPedometerScreenModeList maps each mode through fromPedometerWearingStyle and checks the one
 * identical to the current mode. Each row shows a fixed Chinese name through toString. Rows
 * compare and hash by mode alone, ignoring name and checked.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerScreenDirection;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the single-choice adapter's Checkable contract, so the adapter can read and set the
 * checked flag on each row.
 */
public class PedometerScreenDirectionAdapterData implements SingleChoiceRvAdapter.Checkable {
    private String name;
    private PedometerScreenDirection.PedometerScreenMode pedometerScreenMode;
    private boolean checked;

    public void setName(String name) {
        this.name = name;
    }

    public void setPedometerScreenMode(PedometerScreenDirection.PedometerScreenMode pedometerScreenMode) {
        this.pedometerScreenMode = pedometerScreenMode;
    }

    public String getName() {
        return name;
    }

    public PedometerScreenDirection.PedometerScreenMode getPedometerScreenMode() {
        return pedometerScreenMode;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Two rows with the same mode are equal even if only one is checked. Two rows whose mode is
     * null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PedometerScreenDirectionAdapterData data = (PedometerScreenDirectionAdapterData) o;
        return pedometerScreenMode == data.pedometerScreenMode;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null mode, which keeps hashCode consistent with equals for rows built
        // through the setters without a mode.
        return pedometerScreenMode != null ? pedometerScreenMode.hashCode() : 0;
    }

    /**
     * A null mode throws NullPointerException at the switch. Modes other than HORIZONTAL and
     * VERTICAL keep name null, so toString returns null for them.
     */
    public static PedometerScreenDirectionAdapterData fromPedometerWearingStyle(
            PedometerScreenDirection.PedometerScreenMode pedometerScreenMode, boolean checked) {
        PedometerScreenDirectionAdapterData data = new PedometerScreenDirectionAdapterData();
        data.pedometerScreenMode = pedometerScreenMode;
        data.checked = checked;
        switch (pedometerScreenMode) {
            case HORIZONTAL:
                data.name = "水平";
                break;
            case VERTICAL:
                data.name = "垂直";
                break;
            default:
                break;
        }
        return data;
    }

    public static List<PedometerScreenDirectionAdapterData> fromPedometerScreenModeList(
            List<PedometerScreenDirection.PedometerScreenMode> pedometerScreenModeList,
            PedometerScreenDirection.PedometerScreenMode curPedometerScreenMode) {
        List<PedometerScreenDirectionAdapterData> dataList = new ArrayList<>();
        // A null mode list gives an empty list. The current mode is matched with ==, so a null
        // current mode checks no row.
        if (pedometerScreenModeList != null) {
            for (PedometerScreenDirection.PedometerScreenMode pedometerScreenMode : pedometerScreenModeList) {
                PedometerScreenDirectionAdapterData data = fromPedometerWearingStyle(pedometerScreenMode, pedometerScreenMode == curPedometerScreenMode);
                dataList.add(data);
            }
        }
        return dataList;
    }

    @Override
    public String toString() {
        return name;
    }
}
