package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Which configuration a pedometer reports when it uploads its settings; the type arrives as hex.
 */
public enum DeviceConfigInfoType {
    UNKNOWN("00"), ALARM_CLOCK("01"), SEDENTARY("02"), NO_DISTURB("03"), HEART_RATE("04"), SCREEN("05");

    private final String value;

    DeviceConfigInfoType(String value) {
        this.value = value;
    }

    public static DeviceConfigInfoType formType(String value) {
        for (DeviceConfigInfoType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
