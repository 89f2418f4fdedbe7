package com.calrovia.android.bluetooth.core.bean;

import java.util.List;

import lombok.Data;

/**
 * Base of the measurement beans. Values parsed from a frame arrive as decimal strings, or as
 * string arrays for looped fields; the to* helpers turn them into numbers (an array gives its
 * first element).
 */
@Data
public abstract class BaseDeviceData {
    protected long measurementTime;
    protected String deviceId;
    protected String broadcastId;
    protected String userId;
    protected float batteryVoltage;
    protected String model;

    public abstract void decodeFromData(String data);

    public abstract List<BaseDeviceData> decodeListFromData(String data);

    public Object toUploadData() {
        return null;
    }

    public String uploadUrl() {
        return null;
    }

    protected boolean checkStringValue(String value) {
        return value != null && value.trim().length() > 0;
    }

    protected static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    protected int toInt(String value) {
        return checkStringValue(value) ? (int) Long.parseLong(value.trim()) : 0;
    }

    protected int toInt(String[] values) {
        return toInt(first(values));
    }

    protected long toLong(String value) {
        return checkStringValue(value) ? Long.parseLong(value.trim()) : 0L;
    }

    protected long toLong(String[] values) {
        return toLong(first(values));
    }

    protected float toFloat(String value) {
        return checkStringValue(value) ? Float.parseFloat(value.trim()) : 0f;
    }

    protected float toFloat(String[] values) {
        return toFloat(first(values));
    }

    protected boolean toBoolean(String value) {
        return toInt(value) != 0;
    }
}
