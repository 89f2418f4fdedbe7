/*
 * Turns one app-notification reminder toggle into a three-byte push-reminder packet and records it
 * in the device's stored reminder list. serializeToBytes builds the bytes from messageType and
 * enable. It then loads the JSON list kept for this device under the class's simple name, swaps in
 * this entry and saves the list back. Because equality rests on messageType alone, each save
 * replaces the stored entry of the same type. A null messageType ends serialization before
 * anything is stored.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * 信息推送提醒类。
 */
@Data
@EqualsAndHashCode(of = "messageType")
public class PedometerMessageRemind extends BaseDeviceConfig {
    /**
     * 消息类型
     *
     * @property SMS 短信提醒
     * @property WECHAT 微信
     * @property QQ QQ
     * @property FACEBOOK FACEBOOK
     * @property TWITTER TWITTER
     * @property LINE LINE
     * @property GMAIL GMAIL
     * @property WHATSAPP WHATSAPP
     * @property KAKAO KAKAO
     * @property ALL 全部
     */
    public enum MessageType {
        /**
         * These int values are not what goes on the wire: serializeToBytes maps each type to its
         * own code in its switch, so SMS is 0 here but 4 in the packet.
         */
        UNKNOWN(0xFFFFF),
        ALL(0xFFFF1),
        OTHER(0xFFFF2),
        SMS(0),

        WECHAT(1),
        QQ(2),
        FACEBOOK(7),
        TWITTER(8),
        LINE(9),
        GMAIL(10),
        WHATSAPP(11),
        SE_WELLNESS(0x0FFFD),
        KAKAO(0x0FFFE),
        CALROVIA_APP(0x0FFFF);
        private int value;

        MessageType(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * 消息类型
     */
    private MessageType messageType;
    /**
     * 是否开启
     */
    private boolean enable;

    /**
     * 序列化信息
     *
     * @param deviceId     设备Id
     * @param encryptValue 加密
     */
    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {
        // Returning null leaves both the packet and the stored reminder list untouched.
        if (messageType == null) {
            return null;
        }

        byte[] content = new byte[3];
        byte command = (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
        byte statue = (byte) (enable ? 1 : 0);
        // UNKNOWN, OTHER and CALROVIA_APP have no case below, so they keep type 0.
        int type = 0;
        // Example: WECHAT with enable true yields [command, 5, 1]; ALL with enable false yields
        // [command, 2, 0].
        switch (messageType) {
            case ALL:
                type = 2;
                break;
            case SMS:
                type = 4;
                break;
            case WECHAT:
                type = 5;
                break;
            case QQ:
                type = 6;
                break;
            case FACEBOOK:
                type = 7;
                break;
            case TWITTER:
                type = 8;
                break;
            case LINE:
                type = 9;
                break;
            case GMAIL:
                type = 10;
                break;
            case KAKAO:
                type = 11;
                break;
            case WHATSAPP:
                type = 12;
                break;
            case SE_WELLNESS:
                // 254 is above the signed byte range, so the cast below stores it as -2, which has
                // the same 0xFE bit pattern.
                type = 254;
                break;
            default:
                break;
        }
        content[0] = command;
        content[1] = (byte) type;
        content[2] = statue;

        // The stored record is keyed by device id and this class's simple name; the first save for
        // a device creates a new record with a random UUID as its id.
        DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(deviceId, this.getClass().getSimpleName());
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
            deviceSetting.setId(UUID.randomUUID().toString());
            deviceSetting.setDeviceId(deviceId);
            deviceSetting.setSettingClass(this.getClass().getSimpleName());
        }
        List<PedometerMessageRemind> pedometerMessageReminds;
        // Empty or null content starts an empty list instead of being parsed.
        if (StringUtils.isNotEmpty(deviceSetting.getContent())) {
            pedometerMessageReminds = JSON.parseArray(deviceSetting.getContent(), PedometerMessageRemind.class);
        } else {
            pedometerMessageReminds = new ArrayList<>();
        }
        // remove relies on the Lombok equals over messageType, so it drops a stored entry of the
        // same type whatever its enable flag; add then appends the current entry at the end of the
        // list.
        pedometerMessageReminds.remove(this);
        pedometerMessageReminds.add(this);
        deviceSetting.update(JSON.toJSONString(pedometerMessageReminds));
        RepositoryFactory.getDeviceSettingRepository().save(deviceSetting);
        return content;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
    }
}
