package com.calrovia.android.bluetooth.core.bean.constant;

import com.calrovia.android.bluetooth.core.tools.DataUtils;

/**
 * The register answer written to an A6 device: command, state byte, then the device id as ASCII.
 */
public enum DeviceRegisterState {
    NORMAL_UNREGISTER(0), REGISTERED(1);

    private final int value;

    DeviceRegisterState(int value) {
        this.value = value;
    }

    public byte[] toBytes(String deviceId) {
        byte[] id = deviceId == null ? new byte[0] : deviceId.getBytes();
        byte[] out = new byte[3 + id.length];
        System.arraycopy(DataUtils.to4Bytes((short) PacketProfile.DEVICE_REGISTE_RESULT.getCommndValue()), 0, out, 0, 2);
        out[2] = (byte) value;
        System.arraycopy(id, 0, out, 3, id.length);
        return out;
    }
}
