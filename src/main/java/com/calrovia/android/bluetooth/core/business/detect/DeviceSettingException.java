/*
 * Checked exception with an int code and a message string; Lombok @Data generates its accessors
 * and equality.
 */
package com.calrovia.android.bluetooth.core.business.detect;

import lombok.Data;

@Data
public class DeviceSettingException extends Exception {
    private int code;
    private String msg;

    public DeviceSettingException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
