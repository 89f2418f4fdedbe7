/*
 * Mutable bean carrying one Bluetooth message's context: device, MAC address, packet type,
 * connection state, GATT service and characteristic, and payload; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.calrovia.android.bluetooth.core.bean;

import android.bluetooth.BluetoothGatt;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.bean.constant.ProductUserInfoType;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;

import java.util.UUID;

import lombok.Data;

@Data
public class HandlerMessage {
    private LsDeviceInfo lsDevice;
    /**
     * Held as Object, so reading it needs a cast to the expected type.
     */
    private Object data;
    private String macAddress;
    private PacketProfile packetType;
    private DeviceConnectState connectState;
    /**
     * Starts at 1 until a setter changes it.
     */
    private int sportMode = 1;
    private IBaseDeviceWorker protocolHandler;
    private UUID serviceName;
    private UUID characteristicName;
    private BluetoothGatt gatt;
    private ProductUserInfoType userInfoType;
    /** 存储原始字节数据*/
    private String srcData;


}
