/*
 * Holds a pedometer's sedentary-reminder settings and packs them into a fixed 16-byte push packet.
 * serializeToBytes writes the command byte and four constant bytes. It then writes the on/off
 * flag, the start and end hour and minute, a clamped reminder interval, a weekday bitmask from
 * getReminderRepeatDay, the vibration mode, a capped duration and two intensity bytes. Finally it
 * calls saveSettings and returns the packet.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.protocol.ProtocolCommand;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;

import java.util.List;

import lombok.Data;

@Data
public class PedometerSedentaryInfo extends BaseDeviceConfig {


    private boolean enableSedentaryReminder;


    private String reminderStartTime;


    private String reminderEndTime;


    private int enableSedentaryTime;


    private int vibrationDuration;


    private List<WeekDay> repeatDay;


    private VibrationMode vibrationMode;


    private int vibrationIntensity1;


    private int vibrationIntensity2;


    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int packet_size = 16;
        int pkgType = getPacketProfile().getCommndValue();
        byte[] bytesPkg = new byte[packet_size];
        bytesPkg[0] = (byte) (pkgType);
        bytesPkg[1] = 0x01;
        bytesPkg[2] = 0x01;
        bytesPkg[3] = (byte) 0x01;
        bytesPkg[4] = 0x00;
        bytesPkg[5] = (byte) (enableSedentaryReminder ? 1 : 0);
        // Start and end times are strings that ProtocolCommand splits into hour and minute, and
        // each part is stored as one byte.
        int reminderStartHour = ProtocolCommand.getTimeHourValue(reminderStartTime);
        bytesPkg[6] = (byte) (reminderStartHour);
        int reminderStartMinute = ProtocolCommand.getTimeMinuteValue(reminderStartTime);
        bytesPkg[7] = (byte) (reminderStartMinute);
        int reminderEndHour = ProtocolCommand.getTimeHourValue(reminderEndTime);
        bytesPkg[8] = (byte) (reminderEndHour);
        int reminderEndMinute = ProtocolCommand.getTimeMinuteValue(reminderEndTime);
        bytesPkg[9] = (byte) (reminderEndMinute);
        byte startTimeByte = 0;
        // The interval is clamped to the value derived from the start/end window:
        // enableSedentaryTime 90 with maxTimeValue 60 gives 60, and 30 stays 30. If maxTimeValue
        // is negative, the byte stays 0.
        int maxTimeValue = ProtocolCommand.getMaxTimeValue(reminderStartTime, reminderEndTime);
        if (maxTimeValue >= 0) {
            startTimeByte = getEnableSedentaryTime() < maxTimeValue ? (byte) enableSedentaryTime : (byte) (maxTimeValue);
        }
        bytesPkg[10] = startTimeByte;
        bytesPkg[11] = getReminderRepeatDay();
        // vibrationMode must be set, since getValue is called on it directly.
        bytesPkg[12] = (byte) (vibrationMode.getValue());
        // Duration is capped at 60, so 75 becomes 60; smaller values, including negatives, pass
        // through unchanged.
        int duration = Math.min(vibrationDuration, 60);
        bytesPkg[13] = (byte) (duration);
        bytesPkg[14] = (byte) (vibrationIntensity1);
        bytesPkg[15] = (byte) (vibrationIntensity2);
        // Settings are saved only after every byte is written, so an exception while packing
        // leaves nothing saved.
        saveSettings(mac, sdkUserId);
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER;
    }

    /**
     * Builds a weekday bitmask with Monday in bit 0 through Saturday in bit 5 and Sunday in bit 6,
     * so MONDAY plus SUNDAY gives 0x41. A null or empty list yields 0, and a duplicate day just
     * sets the same bit again.
     */
    public byte getReminderRepeatDay() {
        int repeat = 0x00;
        if (null != repeatDay && repeatDay.size() > 0) {
            for (WeekDay weekDay : repeatDay) {
                switch (weekDay) {
                    case SUNDAY:
                        repeat |= 0x40;
                        break;
                    case MONDAY:
                        repeat |= 0x01;
                        break;
                    case TUESDAY:
                        repeat |= 0x02;
                        break;
                    case WEDNESDAY:
                        repeat |= 0x04;
                        break;
                    case THURSDAY:
                        repeat |= 0x08;
                        break;
                    case FRIDAY:
                        repeat |= 0x10;
                        break;
                    case SATURDAY:
                        repeat |= 0x20;
                        break;
                }
            }
        }
        return (byte) repeat;
    }
}
