/*
 * Holds one write for a device: the bytes, target service and characteristic, write type, command
 * and response kind. Lombok's @Data on the final fields yields a constructor taking them in field
 * order.
 */
package com.calrovia.android.bluetooth.core.protocol.frame;

import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

import java.util.UUID;

import lombok.Data;

/**
 * One write queued for the device.
 */
@Data
public class ResponsePacket {
    private final byte[] data;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final int writeType;
    private final PacketProfile cmdCode;
    private final ResponseType responseType;
}
