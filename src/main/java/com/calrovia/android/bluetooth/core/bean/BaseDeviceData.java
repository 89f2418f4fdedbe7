package com.calrovia.android.bluetooth.core.bean;

import java.util.List;


import lombok.Data;

/**
 * Base of the measurement beans. Values parsed from a frame arrive as decimal strings; the to*
 * helpers turn them into numbers (0 when empty).
 */
@Data
public abstract class BaseDeviceData {
    protected long measurementTime;
    protected String deviceId;
    protected String broadcastId;
    protected String userId;
    protected float batteryVoltage;
    protected String model;
    protected String softwareVersion;

    public abstract void decodeFromData(String data);

    public abstract List<BaseDeviceData> decodeListFromData(String data);

    public Object toUploadData() {
        return null;
    }

    public String uploadUrl() {
        return null;
    }

    /** Beans filled from a handler message rather than a frame override this. */
    public void decodeFromMessage(HandlerMessage handlerMessage) {
    }

    protected boolean checkStringValue(String value) {
        return value != null && value.trim().length() > 0;
    }

    protected int toInt(Object value) {
        return value != null && checkStringValue(value.toString()) ? (int) Long.parseLong(value.toString().trim()) : 0;
    }


    protected long toLong(String value) {
        return checkStringValue(value) ? Long.parseLong(value.trim()) : 0L;
    }


    protected float toFloat(String value) {
        return checkStringValue(value) ? Float.parseFloat(value.trim()) : 0f;
    }


    protected boolean toBoolean(String value) {
        return toInt(value) != 0;
    }
}
