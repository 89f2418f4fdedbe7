/*
 * Keeps up to five timed event reminders per device and turns one of them into a device packet.
 * serializeToBytes loads the device's stored reminder list as JSON from the settings repository.
 * It applies this reminder according to the inherited operateType (add, delete, or otherwise
 * update) and saves the list back. Only then does it build the packet from this object's fields
 * through getBytes. Stored reminders are matched by uuid alone, so the uuid assigned on add must
 * be kept for later updates and deletes.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.calrovia.android.log.LSLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 活动提醒
 *
 */
@NoArgsConstructor
@Data
@ToString
@EqualsAndHashCode(callSuper = false, of = "uuid")
public class PedometerEventReminder extends BaseDeviceConfig {

    /**
     * Caps both the number of stored reminders and the highest slot index; the index search
     * answers 6, one past it, when no slot is free.
     */
    private final int MAX_INDEX = 5;
    /**
     * Sole field used by equals and hashCode, so list.remove and list.indexOf find the stored copy
     * by uuid even when every other field differs.
     */
    private String uuid;
    /**
     * 取值范围:1~5 表示同一时刻可以存在 5 个闹钟
     */
    private int index;

    /**
     * 闹钟名称 限制字节传输24个
     */
    private String reminderContent;

    /**
     * 启用/禁用
     */
    private boolean enable;

    /**
     * 事件提醒时间(hour) 0~23
     */
    private int hour;

    /**
     * 事件提醒时间(min) 0~59
     */
    private int min;

    /**
     * 重复时间
     */
    private List<WeekDay> repeatDay;

    /**
     * VibrationMode
     */
    private VibrationMode vibrationMode;

    /**
     * 震动时长(单位：S)  最大 60 s
     */
    private int vibrationDuration;

    /**
     * 震动强度1
     */
    private int vibrationIntensity1;

    /**
     * 震动强度2
     */
    private int vibrationIntensity2;

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PedometerEventReminder;
    }

    @Override
    public byte[] serializeToBytes(String macAddress, String deviceName) throws DeviceSettingException {
        //设备提醒
        DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(macAddress, this.getClass().getSimpleName());
        // With no stored record for this device and class name, a new one is started so the first
        // add can still be saved.
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
            deviceSetting.setDeviceId(macAddress);
            deviceSetting.setSettingClass(this.getClass().getSimpleName());
            deviceSetting.setId(UUID.randomUUID().toString());
        }

        List<PedometerEventReminder> list = null;
        if (StringUtils.isNotEmpty(deviceSetting.getContent())) {
            list = JSON.parseArray(deviceSetting.getContent(), PedometerEventReminder.class);
        }
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }

        if (operateType == OperateType.ADD) {
            // Rejects an add when five reminders are already stored, before any uuid or index is
            // assigned.
            if (list.size() + 1 > MAX_INDEX) {
                throw new DeviceSettingException(ErrorCode.PARAMETER_ERROR_CODE.getCode(), ErrorCode.PARAMETER_ERROR_CODE.getMsg());
            }
            setUuid(UUID.randomUUID().toString());
            int index = getEventRemindsAddIndex(list);
            if (index > MAX_INDEX) {
                throw new DeviceSettingException(ErrorCode.PARAMETER_ERROR_CODE.getCode(), ErrorCode.PARAMETER_ERROR_CODE.getMsg());
            }
            setIndex(index);
            list.add(this);
        } else if (operateType == OperateType.DELETE) {
            // The reminder is disabled before removal so the packet below still names its slot but
            // carries enable byte 0; if no stored uuid matches, the list is saved unchanged.
            setEnable(false);
            list.remove(this);
        } else {
            // Any other operation replaces the stored entry with the same uuid at its position; an
            // unknown uuid is only logged, and the packet is still returned.
            int position = list.indexOf(this);
            if (position != -1) {
                list.set(position, this);
            } else {
                LSLog.w("not found represent event ,list = " + list + " ,event=" + this, LSLog.LogType.CODE_LEVEL);
            }
        }

        // The whole list, including this object as changed above, is written back before the
        // packet is built.
        deviceSetting.update(JSON.toJSONString(list));
        RepositoryFactory.getDeviceSettingRepository().save(deviceSetting);

        return getBytes();
    }

    /**
     * Layout: command byte and sub-packet count, then index, content length, content bytes,
     * enable, hour, minute, repeat-day mask, vibration mode, duration, and the two intensities.
     * For content "Walk" encoded as 4 bytes, the reminder part is 2 + 4 + 8 = 14 bytes and the
     * packet is 16, with a count byte of 1.
     */
    private byte[] getBytes() {
        int command = getPacketProfile().getCommndValue();

        List<byte[]> listBytes = new ArrayList<>();

        // The text is cut by DataFormatUtils.subString with limit 24, then encoded with the
        // platform default charset, so the length byte counts encoded bytes.
        String reminderContent = DataFormatUtils.subString(this.reminderContent, 24);
        byte[] bytes = reminderContent.getBytes();
        int alarmContentLen = bytes.length;

        byte[] contents = new byte[2 + bytes.length + 8];
        contents[0] = (byte) index;
        contents[1] = (byte) alarmContentLen;
        System.arraycopy(bytes, 0, contents, 2, bytes.length);
        contents[2 + bytes.length] = (byte) (enable ? 1 : 0);
        contents[2 + bytes.length + 1] = (byte) hour;
        contents[2 + bytes.length + 2] = (byte) min;
        contents[2 + bytes.length + 3] = getReminderRepeatDay();
        contents[2 + bytes.length + 4] = (byte) vibrationMode.getValue();
        // A duration above 60 seconds is sent as 60, while hour, minute and intensities are cast
        // without limits.
        contents[2 + bytes.length + 5] = (byte) Math.min(60, vibrationDuration);
        contents[2 + bytes.length + 6] = (byte) (vibrationIntensity1);
        contents[2 + bytes.length + 7] = (byte) (vibrationIntensity2);

        listBytes.add(contents);

        int subPacketsCount = listBytes.size();

        int totalLength = 0;
        for (byte[] item : listBytes) {
            totalLength += item.length;
        }

        byte[] allBytes = new byte[2 + totalLength];
        allBytes[0] = (byte) command;
        allBytes[1] = (byte) (subPacketsCount);

        int offset = 2;
        for (byte[] item : listBytes) {
            System.arraycopy(item, 0, allBytes, offset, item.length);
            offset += item.length;
        }

        return allBytes;
    }

    /**
     * Monday sets bit 0 through Sunday bit 6, so Monday plus Friday gives 0x01 | 0x10 = 0x11. A
     * null or empty list gives 0, and repeated days have no further effect.
     */
    public byte getReminderRepeatDay() {
        byte value = 0x00;
        if (this.repeatDay != null && this.repeatDay.size() > 0) {
            for (WeekDay t : this.repeatDay) {
                switch (t) {
                    case MONDAY:
                        value = (byte) (value | 1);
                        break;
                    case TUESDAY:
                        value = (byte) (value | 0x02);
                        break;
                    case WEDNESDAY:
                        value = (byte) (value | 0x04);
                        break;
                    case THURSDAY:
                        value = (byte) (value | 0x08);
                        break;
                    case FRIDAY:
                        value = (byte) (value | 0x10);
                        break;
                    case SATURDAY:
                        value = (byte) (value | 0x20);
                        break;
                    case SUNDAY:
                        value = (byte) (value | 0x40);
                        break;
                }
            }
        }
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_EVENT_REMINDER;
    }

    /**
     * @param reminds 所有的闹钟
     * @return 新闹钟的index取值，大于5表示不允许新增
     */
    public int getEventRemindsAddIndex(List<PedometerEventReminder> reminds) {
        // Returns the lowest slot from 1 to 5 that no reminder uses, so stored indices 1, 2 and 4
        // give 3. Indices outside 1 to 5 are ignored, and a null or empty list gives 1. More than
        // five reminders, or all slots taken, give 6.
        if (reminds == null || reminds.isEmpty()) {
            return 1;
        }

        if (reminds.size() > MAX_INDEX) {
            return 6;
        }

        boolean[] alarmStates = new boolean[MAX_INDEX];
        for (PedometerEventReminder r : reminds) {
            if (r.getIndex() > 0 && r.getIndex() <= MAX_INDEX) {
                alarmStates[r.getIndex() - 1] = true;
            }
        }

        for (int i = 0; i < alarmStates.length; i++) {
            if (!alarmStates[i]) {
                return i + 1;
            }
        }

        return 6;
    }
}
