/*
 * Callbacks from the packet push layer for command responses, config info, raw writes, write
 * outcomes and disconnection, each keyed by MAC.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;

import java.util.UUID;

public interface IPackagePushListener extends BaseListener {
    void onPushCommandResponse(String mac, DeviceDataPackage dataPackage, int code, boolean isHasNoPackage);

    /**
     * dataPackage is an untyped Object, so implementers must cast it according to deviceInfoType.
     */
    void onDeviceConfigInfo(String mac, Object dataPackage, DeviceConfigInfoType deviceInfoType);

    /**
     * Reports the raw bytes plus the GATT service and characteristic UUIDs targeted by a write.
     */
    void onPushCommandWrite(String mac, byte[] value, UUID uuidService, UUID uuidCharacter, String msg);

    void onWriteSuccess(String mac, PacketProfile packetProfile);

    void onWriteFailure(String mac, PacketProfile packetProfile, ErrorCode errorCode);

    void onDeviceDisconnect(String mac);

}
