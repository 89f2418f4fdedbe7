/*
 * Builds setting frames for a connected scale and hands them to PushCentre. Only when the scale
 * acknowledges does push store the matching settings object as a DeviceSetting and upload it
 * through DeviceNetManager, and only after that upload answers does the caller's callback fire. A
 * scale failure is passed on with its own code, while an upload failure becomes NET_ERR.
 * readDeviceVoltage skips this path and asks the device's connected worker directly.
 */
package com.calrovia.device.scale.infrastructure.domain.service;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.ConnectCentre;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.android.bluetooth.scale.bean.settings.DeviceHeartRateCfg;
import com.calrovia.android.bluetooth.scale.bean.settings.DeviceUnitCfg;
import com.calrovia.android.bluetooth.scale.enums.HeartRateSwitch;
import com.calrovia.android.bluetooth.scale.enums.UnitType;
import com.calrovia.device.scale.application.constant.NetUnitType;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.UploadDeviceInformationResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.Collections;
import java.util.UUID;

/**
 * Scale settings pushed to a connected scale. Once the scale accepts one it is stored (read back by
 * getUnit / getHeartRateSwitch) and uploaded; the caller hears of it after the scale's answer.
 */
public class DevicePushClient {

    private DevicePushClient() {
    }

    public static void setHeartRateSwitch(Device device, HeartRateSwitch heartRateSwitch, OnSettingCallBack callBack) {
        DeviceHeartRateCfg cfg = new DeviceHeartRateCfg();
        // The stored config keeps the switch's command value, while the frame sent to the scale is
        // whatever toBytes yields.
        cfg.setState(heartRateSwitch.getCommand());
        push(device, PacketProfile.PUSH_HEART_RATE_SWITCH_FOR_A6, heartRateSwitch.toBytes(), cfg, callBack);
    }

    /**
     * Frame: the 16-bit command, then the scale's unit flag. The stored unit is the server's unit
     * command (NetUnitType).
     */
    public static void setWeightUnit(Device device, UnitType unitType, OnSettingCallBack callBack) {
        int command = PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6.getCommndValue();
        // The command goes high byte first, so a command value 0x1A2B followed by unit flag f
        // gives the three bytes 0x1A, 0x2B, f.
        byte[] data = new byte[]{(byte) (command >> 8), (byte) command, unitType.getCommand()};
        DeviceUnitCfg cfg = new DeviceUnitCfg();
        // The UnitType name minus its UNIT_ prefix must name a NetUnitType constant (UNIT_X maps
        // to NetUnitType.X), otherwise valueOf throws IllegalArgumentException before anything is
        // pushed.
        cfg.setUnit(NetUnitType.valueOf(unitType.name().substring("UNIT_".length())).getNetUnitTypeCommand());
        push(device, PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6, data, cfg, callBack);
    }

    /**
     * Asks the connected worker of the device; a device that is not connected answers
     * DEVICE_NOT_CONNECTED at once.
     */
    public static void readDeviceVoltage(String macAddress, OnDeviceReadListener listener) {
        // The lookup uses the upper-cased address, and a null address counts as not connected
        // without reaching ConnectCentre.
        BaseDeviceWorker worker = macAddress == null ? null : ConnectCentre.getInstance().getConnectWork(macAddress.toUpperCase());
        if (worker == null) {
            if (listener != null) {
                listener.onDeviceVoltageValue(null, ErrorCode.DEVICE_NOT_CONNECTED.getCode(), ErrorCode.DEVICE_NOT_CONNECTED.getCode());
            }
            return;
        }
        worker.readDeviceVoltage(listener);
    }

    /**
     * device must be non-null, because its mac addresses both the message and the PushCentre call
     * and its id keys the stored setting.
     */
    private static void push(final Device device, PacketProfile profile, byte[] data, final Object cfg, final OnSettingCallBack callBack) {
        BasePushMessage message = new BasePushMessage();
        message.setPushType(profile);
        message.setPushData(data);
        message.setPushMacAddress(device.getMac());
        PushCentre.getInstance().sendPushMessageNotify(device.getMac(), message, new OnSettingCallBack() {
            @Override
            public void onSuccess(final String mac) {
                // The setting is stored before the upload starts, so the local copy stays changed
                // even when the upload then fails.
                DeviceSetting setting = save(device, cfg);
                // devices is null, so the request carries only this one setting and no device
                // records.
                DeviceNetManager.getInstance().updateDeviceInformation(null, Collections.singletonList(setting), new IRequestCallBack<UploadDeviceInformationResponse>() {
                    @Override
                    public void onRequestSuccess(UploadDeviceInformationResponse response) {
                        if (callBack != null) {
                            callBack.onSuccess(mac);
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String msg, UploadDeviceInformationResponse response) {
                        // The scale already has the setting; only the upload failed.
                        if (callBack != null) {
                            // The server's own error code and message are dropped, so the caller
                            // sees only NET_ERR.
                            callBack.onFailure(ErrorCode.NET_ERR.getCode());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                if (callBack != null) {
                    callBack.onFailure(errorCode);
                }
            }
        });
    }

    /**
     * There is one DeviceSetting per device and settings class, keyed by the class's simple name
     * such as DeviceUnitCfg. A second unit push therefore rewrites the existing record instead of
     * adding another.
     */
    private static DeviceSetting save(Device device, Object cfg) {
        String settingClass = cfg.getClass().getSimpleName();
        DeviceSetting setting = RepositoryFactory.getDeviceSettingRepository().get(device.getId(), settingClass);
        if (setting == null) {
            setting = new DeviceSetting();
            // A new record gets a random UUID as its id and the current SDK user id as a string.
            setting.setId(UUID.randomUUID().toString());
            setting.setDeviceId(device.getId());
            setting.setUserId(String.valueOf(LDAppHolder.getUserId()));
            setting.setSettingClass(settingClass);
        }
        // The whole config object is serialized to JSON text by fastjson and handed to update, for
        // both new and existing records.
        setting.update(JSON.toJSONString(cfg));
        RepositoryFactory.getDeviceSettingRepository().save(setting);
        return setting;
    }
}
