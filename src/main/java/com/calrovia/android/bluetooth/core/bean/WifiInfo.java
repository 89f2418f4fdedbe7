package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * One Wi-Fi network a scale reports in its scan.
 */
@Data
public class WifiInfo {
    private String ssid;
    private byte[] bssid;
    private int authMode;
    private int rssi;
    private int status;
}
