/*
 * Builds checkable rows for choosing between 12-hour and 24-hour display. fromHourSystemList maps
 * each hour system through fromHourSystem and checks the one equal to the current system. Each row
 * shows a fixed Chinese label through toString. Rows compare and hash by hour system alone.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.ArrayList;
import java.util.List;

public class PedometerHourSystemAdapterData implements SingleChoiceRvAdapter.Checkable {
    private String name;
    private PedometerTimeFormat.HourSystem hourSystem;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PedometerTimeFormat.HourSystem getHourSystem() {
        return hourSystem;
    }

    public void setHourSystem(PedometerTimeFormat.HourSystem hourSystem) {
        this.hourSystem = hourSystem;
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
    public String toString() {
        return name;
    }

    /**
     * A null hourSystem throws NullPointerException at the switch. Values with no case keep name
     * null.
     */
    public static PedometerHourSystemAdapterData fromHourSystem(PedometerTimeFormat.HourSystem hourSystem, boolean checked) {
        PedometerHourSystemAdapterData data = new PedometerHourSystemAdapterData();
        data.hourSystem = hourSystem;
        data.checked = checked;
        switch (hourSystem) {
            case HOUR_24:
                data.name = "24小时制";
                break;
            case HOUR_12:
                data.name = "12小时制";
                break;
            default:
                break;
        }
        return data;
    }

    public static List<PedometerHourSystemAdapterData> fromHourSystemList(List<PedometerTimeFormat.HourSystem> hourSystemList,
                                                                          PedometerTimeFormat.HourSystem curHourSystem) {
        List<PedometerHourSystemAdapterData> dataList = new ArrayList<>();
        if (hourSystemList != null) {
            for (PedometerTimeFormat.HourSystem hourSystem : hourSystemList) {
                // Enum constants are compared with ==, so only rows matching curHourSystem are
                // checked. A null curHourSystem, or one absent from the list, leaves none checked.
                // If the list repeats the current value, every copy is checked.
                PedometerHourSystemAdapterData data = fromHourSystem(hourSystem, hourSystem == curHourSystem);
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * Equality ignores name and checked, so a checked row and an unchecked row for HOUR_24 are
     * equal. This lets lookups such as List.indexOf find a row whatever its selection state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PedometerHourSystemAdapterData data = (PedometerHourSystemAdapterData) o;
        return hourSystem == data.hourSystem;
    }

    @Override
    public int hashCode() {
        // Assumes hourSystem is non-null, which fromHourSystem guarantees for the rows it returns.
        return hourSystem.hashCode();
    }
}
