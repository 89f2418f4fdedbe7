/*
 * Represents one weekday in a selectable week list and converts between that list and two compact
 * forms: a list of chosen WeekDay values and a seven-slot boolean array. fromWeekDayList builds
 * one entry per WeekDay constant in declaration order, names each through fromWeekDay, and sets
 * its checked flag from either input form. toWeekDayList, toCheckedArray and toString read the
 * checked flags back out. Entries are Parcelable, so a list can travel through Android parcels.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;

import java.util.ArrayList;
import java.util.List;

public class PedometerWeekSelectData implements Parcelable {
    private String  name;
    private WeekDay weekDay;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WeekDay getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(WeekDay weekDay) {
        this.weekDay = weekDay;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public static List<WeekDay> toWeekDayList(List<PedometerWeekSelectData> selectDatas) {
        List<WeekDay> weekDays = new ArrayList<>();
        if (selectDatas != null) {
            for (PedometerWeekSelectData weekSelectData : selectDatas) {
                // Collects checked days in list order. A null list gives an empty result.
                if (weekSelectData.checked) {
                    weekDays.add(weekSelectData.weekDay);
                }
            }
        }
        return weekDays;
    }

    /**
     * Returns an unchecked entry. A day without a case keeps a null name, and a null day throws
     * NullPointerException at the switch.
     */
    public static PedometerWeekSelectData fromWeekDay(WeekDay weekDay) {
        PedometerWeekSelectData selectData = new PedometerWeekSelectData();
        selectData.weekDay = weekDay;
        switch (weekDay) {
            case MONDAY:
                selectData.setName("星期一");
                break;
            case TUESDAY:
                selectData.setName("星期二");
                break;
            case WEDNESDAY:
                selectData.setName("星期三");
                break;
            case THURSDAY:
                selectData.setName("星期四");
                break;
            case FRIDAY:
                selectData.setName("星期五");
                break;
            case SATURDAY:
                selectData.setName("星期六");
                break;
            case SUNDAY:
                selectData.setName("星期日");
                break;
        }
        return selectData;
    }

    public static List<PedometerWeekSelectData> fromWeekDayList(List<WeekDay> weekDays) {
        List<PedometerWeekSelectData> result = new ArrayList<>();
        // Walks every WeekDay constant rather than the input, so the result has one entry per
        // constant whatever the input's order or duplicates. A null argument throws at contains.
        for (WeekDay weekDay : WeekDay.values()) {
            PedometerWeekSelectData weekSelectData = fromWeekDay(weekDay);
            if (weekDays.contains(weekDay)) {
                weekSelectData.setChecked(true);
            }
            result.add(weekSelectData);
        }
        return result;
    }

    public static List<PedometerWeekSelectData> fromWeekDayList(boolean[] weekDayState) {
        List<PedometerWeekSelectData> result = new ArrayList<>();
        // Slot i of the array stands for WeekDay.values()[i]. The array needs at least as many
        // slots as there are constants; extra slots are ignored.
        for (int i = 0; i < WeekDay.values().length; i++) {
            PedometerWeekSelectData weekSelectData = fromWeekDay(WeekDay.values()[i]);
            if (weekDayState[i]) {
                weekSelectData.setChecked(true);
            }
            result.add(weekSelectData);
        }
        return result;
    }
    public static  boolean[] toCheckedArray(List<PedometerWeekSelectData> weekSelectDataList) {

        // Slots follow list positions, not weekDay values, so the array lines up with
        // fromWeekDayList(boolean[]) only when the list is in WeekDay declaration order. A null
        // list gives all false. Example: seven entries with the second and fifth checked give
        // false, true, false, false, true, false, false.
        boolean[] checkeds = new boolean[7];
        if (weekSelectDataList != null) {
            int size = weekSelectDataList.size();
            for (int i = 0; i < size; i++) {
                if(weekSelectDataList.get(i).checked){
                    checkeds[i] = true;
                }else {
                    checkeds[i] = false;
                }
            }
        }
        return checkeds;
    }

    public static String toString(List<PedometerWeekSelectData> weekSelectDataList) {
        StringBuffer  sb = new StringBuffer();
        if (weekSelectDataList != null) {
            int size = weekSelectDataList.size();
            for (int i = 0; i < size; i++) {
                // Each checked name is followed by one space, which leaves a trailing space. With
                // nothing checked the result is empty.
                if(weekSelectDataList.get(i).checked){
                    sb.append(weekSelectDataList.get(i).getName()+" ");
                }

            }
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. The day is written
        // as its ordinal, or -1 when it is null.
        dest.writeString(this.name);
        dest.writeInt(this.weekDay == null ? -1 : this.weekDay.ordinal());
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public PedometerWeekSelectData() {
    }

    protected PedometerWeekSelectData(Parcel in) {
        this.name = in.readString();
        int tmpWeekDay = in.readInt();
        // Maps -1 back to null and any other value to the constant at that ordinal, so writer and
        // reader must share the same WeekDay ordering.
        this.weekDay = tmpWeekDay == -1 ? null : WeekDay.values()[tmpWeekDay];
        this.checked = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild entries, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<PedometerWeekSelectData> CREATOR = new Parcelable.Creator<PedometerWeekSelectData>() {
        @Override
        public PedometerWeekSelectData createFromParcel(Parcel source) {
            return new PedometerWeekSelectData(source);
        }

        @Override
        public PedometerWeekSelectData[] newArray(int size) {
            return new PedometerWeekSelectData[size];
        }
    };
}
