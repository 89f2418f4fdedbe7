/*
 * Carries one event reminder between the device setting model and the editing screen, and can move
 * between Android components as a Parcelable. fromSetting and fromSettingList copy device
 * reminders in, and the screen fills fields through setters. check walks the fields in a fixed
 * order and stops at the first unset one with a centered toast. toSetting copies everything back
 * into a new PedometerEventReminder. Unset numbers are marked by -1, so check can tell a missing
 * choice from a chosen zero.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.health.service.devicedetails.bean.PedometerWeekSelectData;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PedometerEventReminderPickerData implements Parcelable, PostSettingData<PedometerEventReminder> {
    /**
     * Copied from the source reminder in fromSetting and handed back in toSetting. There is no
     * setter, so an object built with the default constructor keeps it null.
     */
    private String uuid;
    private String content;
    private boolean enable;
    /**
     * -1 means no time has been chosen, and check rejects the reminder while either hour or min is
     * still -1. A time of 0:00 is therefore valid.
     */
    private int hour = -1;
    private int min = -1;
    private List<PedometerWeekSelectData> weekDayList;
    private VibrationMode vibrationMode;
    /**
     * Both intensities and the duration use -1 as "not chosen", which is what the tests in check
     * look for.
     */
    private int vibrationntensity1 = -1;
    private int vibrationntensity2 = -1;
    private int vibrationDuration = -1;
    /**
     * check does not validate this field. It stays 0 unless fromSetting, setIndex or the Parcel
     * constructor sets it.
     */
    private int index;

    public PedometerEventReminderPickerData() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public List<PedometerWeekSelectData> getWeekDayList() {
        return weekDayList;
    }

    public void setWeekDayList(List<PedometerWeekSelectData> weekDayList) {
        this.weekDayList = weekDayList;
    }

    public VibrationMode getVibrationMode() {
        return vibrationMode;
    }

    public void setVibrationMode(VibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
    }

    public int getVibrationntensity1() {
        return vibrationntensity1;
    }

    public void setVibrationntensity1(int vibrationntensity1) {
        this.vibrationntensity1 = vibrationntensity1;
    }

    public int getVibrationntensity2() {
        return vibrationntensity2;
    }

    public void setVibrationntensity2(int vibrationntensity2) {
        this.vibrationntensity2 = vibrationntensity2;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getVibrationDuration() {
        return vibrationDuration;
    }

    public void setVibrationDuration(int vibrationDuration) {
        this.vibrationDuration = vibrationDuration;
    }

    /**
     * The order of the tests decides which message the user sees first: content, time, repeat
     * days, vibration mode, the two intensities, then duration. uuid, enable and index are not
     * validated. An empty weekDayList passes; only null fails.
     */
    @Override
    public boolean check(Context context) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCenterShowToast(context, "请输入提醒内容");
            return false;
        }
        if (hour == -1 || min == -1) {
            ToastUtil.showCenterShowToast(context, "请选择提醒时间");
            return false;
        }
        if (weekDayList == null) {
            ToastUtil.showCenterShowToast(context, "请选择重复时间");
            return false;
        }
        if (vibrationMode == null) {
            ToastUtil.showCenterShowToast(context, "请选择震动模式");
            return false;
        }
        if (vibrationntensity1 == -1) {
            ToastUtil.showCenterShowToast(context, "请选择震动等级1");
            return false;
        }

        if (vibrationntensity2 == -1) {
            ToastUtil.showCenterShowToast(context, "请选择震动等级2");
            return false;
        }

        if (vibrationDuration == -1) {
            ToastUtil.showCenterShowToast(context, "请选择震动时长");
            return false;
        }
        return true;
    }

    @Override
    public PedometerEventReminder toSetting() {
        PedometerEventReminder pedometerEventReminder = new PedometerEventReminder();
        pedometerEventReminder.setReminderContent(content);
        pedometerEventReminder.setEnable(enable);
        pedometerEventReminder.setHour(hour);
        pedometerEventReminder.setMin(min);
        // Converts the selection rows back into the setting's repeat-day form through
        // PedometerWeekSelectData.
        pedometerEventReminder.setRepeatDay(PedometerWeekSelectData.toWeekDayList(weekDayList));
        pedometerEventReminder.setVibrationMode(vibrationMode);
        pedometerEventReminder.setVibrationIntensity1(vibrationntensity1);
        pedometerEventReminder.setVibrationIntensity2(vibrationntensity2);
        pedometerEventReminder.setUuid(uuid);
        pedometerEventReminder.setIndex(index);
        pedometerEventReminder.setVibrationDuration(vibrationDuration);
        return pedometerEventReminder;
    }

    /**
     * A null reminder gives a blank object. Its -1 fields make check fail until the user fills
     * them in.
     */
    public static PedometerEventReminderPickerData fromSetting(PedometerEventReminder pedometerEventReminder) {
        PedometerEventReminderPickerData pedometerEventTypePickerData = new PedometerEventReminderPickerData();
        if (pedometerEventReminder == null) {
            return pedometerEventTypePickerData;
        }
        pedometerEventTypePickerData.uuid = pedometerEventReminder.getUuid();
        pedometerEventTypePickerData.content = pedometerEventReminder.getReminderContent();
        pedometerEventTypePickerData.enable = pedometerEventReminder.isEnable();
        pedometerEventTypePickerData.hour = pedometerEventReminder.getHour();
        pedometerEventTypePickerData.min = pedometerEventReminder.getMin();
        pedometerEventTypePickerData.weekDayList = PedometerWeekSelectData.fromWeekDayList(pedometerEventReminder.getRepeatDay());

        pedometerEventTypePickerData.vibrationMode = pedometerEventReminder.getVibrationMode();
        pedometerEventTypePickerData.vibrationntensity1 = pedometerEventReminder.getVibrationIntensity1();
        pedometerEventTypePickerData.vibrationntensity2 = pedometerEventReminder.getVibrationIntensity2();
        pedometerEventTypePickerData.vibrationDuration = pedometerEventReminder.getVibrationDuration();
        pedometerEventTypePickerData.index = pedometerEventReminder.getIndex();
        return pedometerEventTypePickerData;
    }

    /**
     * Null input gives an empty list. A null element inside the list becomes a blank entry through
     * fromSetting, so the output keeps the input's size and order.
     */
    public static List<PedometerEventReminderPickerData> fromSettingList(List<PedometerEventReminder> pedometerEventReminderList) {
        List<PedometerEventReminderPickerData> list = new ArrayList<>();
        if (pedometerEventReminderList != null) {
            for (PedometerEventReminder pedometerEventReminder : pedometerEventReminderList) {
                list.add(fromSetting(pedometerEventReminder));
            }
        }


        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Adding or
     * moving a field means changing both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.content);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hour);
        dest.writeInt(this.min);
        dest.writeList(this.weekDayList);
        // The enum is written as its ordinal, with -1 for null. Writer and reader must agree on
        // the constant order, since for example ordinal 2 is read back as
        // VibrationMode.values()[2].
        dest.writeInt(this.vibrationMode == null ? -1 : this.vibrationMode.ordinal());
        dest.writeInt(this.vibrationntensity1);
        dest.writeInt(this.vibrationntensity2);
        dest.writeInt(this.vibrationDuration);
        dest.writeInt(this.index);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected PedometerEventReminderPickerData(Parcel in) {
        this.uuid = in.readString();
        this.content = in.readString();
        this.enable = in.readByte() != 0;
        this.hour = in.readInt();
        this.min = in.readInt();
        // The list is allocated before reading, so weekDayList is never null after unparceling and
        // check's null test always passes for it.
        this.weekDayList = new ArrayList<PedometerWeekSelectData>();
        in.readList(this.weekDayList, PedometerWeekSelectData.class.getClassLoader());
        int tmpVibrationMode = in.readInt();
        this.vibrationMode = tmpVibrationMode == -1 ? null : VibrationMode.values()[tmpVibrationMode];
        this.vibrationntensity1 = in.readInt();
        this.vibrationntensity2 = in.readInt();
        this.vibrationDuration = in.readInt();
        this.index = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * the array.
     */
    public static final Parcelable.Creator<PedometerEventReminderPickerData> CREATOR = new Parcelable.Creator<PedometerEventReminderPickerData>() {
        @Override
        public PedometerEventReminderPickerData createFromParcel(Parcel source) {
            return new PedometerEventReminderPickerData(source);
        }

        @Override
        public PedometerEventReminderPickerData[] newArray(int size) {
            return new PedometerEventReminderPickerData[size];
        }
    };
}
