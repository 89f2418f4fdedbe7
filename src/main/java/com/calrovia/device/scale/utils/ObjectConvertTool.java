/*
 * Static helpers that link stored device records with the Bluetooth library. They copy a Device
 * into an LsDeviceInfo, map an operation command to a pedometer pairing mode, and write received
 * objects to both the app log and the Bluetooth manager's log.
 */
package com.calrovia.device.scale.utils;

import android.text.TextUtils;
import android.util.Log;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.constants.LSEPairingMode;

public class ObjectConvertTool {

    private ObjectConvertTool() {
    }

    public static LsDeviceInfo device2LsDeviceInfo(Device device) {
        LsDeviceInfo deviceInfo = new LsDeviceInfo();
        deviceInfo.setDeviceId(device.getId());
        DeviceType deviceType = device.getDeviceType();
        deviceInfo.setDeviceType(deviceType.getId());
        deviceInfo.setBroadcastID(device.getMac());
        deviceInfo.setModelNumber(device.getModel());
        deviceInfo.setHardwareVersion(device.getHardwareVersion());
        deviceInfo.setFirmwareVersion(device.getOtaVersion());
        // The MAC address takes the converted form, while the broadcast ID above takes the raw mac
        // value.
        deviceInfo.setMacAddress(device.getMacConvert());
        String sn = device.getSn();
        deviceInfo.setSn(sn);

        deviceInfo.setManufactureId(device.getVenderId());
        // Only the first entry of the device type's protocol list is used, stored as its enum
        // name.
        deviceInfo.setProtocolType(deviceType.getProtocolTypeList().get(0).name());
        if (TextUtils.isEmpty(deviceInfo.getProtocolType())) {
            Log.e("ObjectConvertTools ", "failed to parse device protocol....");
        }
        return deviceInfo;
    }

    /**
     * Any command other than these two cases falls back to RandomNumber.
     */
    public static LSEPairingMode toPedometerPairMode(OperationCommand mode) {
        switch (mode) {
            case CMD_VERIFY_DEVICE:
                return LSEPairingMode.VerifyDeivce;
            case CMD_RANDOM_NUMBER:
                return LSEPairingMode.RandomNumber;

        }
        return LSEPairingMode.RandomNumber;
    }

    public static void showMsg(Object entity) {
        // For an LsDeviceInfo argument this yields "onReceiveLsDeviceInfo:" followed by the
        // object's toString output.
        String data = "onReceive" + entity.getClass().getSimpleName() + ":" + entity.toString();
        DMLog.e(data);
        LsBleManager.getInstance().setLogMessage(data);
    }

}
