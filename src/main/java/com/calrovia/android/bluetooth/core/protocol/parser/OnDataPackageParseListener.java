/*
 * Base class that a parser notifies with reassembled packages, each tagged with the source MAC
 * address, and with Wi-Fi scan and connection results. Subclasses override only the events they
 * handle.
 */
package com.calrovia.android.bluetooth.core.protocol.parser;

import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;

import java.util.Collection;

/**
 * Receives the packages a protocol parser reassembles. Every callback is a no-op by default.
 */
public abstract class OnDataPackageParseListener {
    public void onLoginRequestDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    public void onInitRequestDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    public void onReceiveAckDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    public void onMeasuredDataDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    public void onReceiveSettingDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    public void onReceiveUserInfoDataPackage(String macAddress, DeviceDataPackage dataPackage) {
    }

    /**
     * Unlike the other package callbacks, this one receives a collection of packages rather than a
     * single one.
     */
    public void onUntreatedDataPackage(String macAddress, Collection<DeviceDataPackage> dataPackages) {
    }

    public void onReceiveWifiScanPackage(String ssid, byte[] bssid, int authMode, int rssi, int status) {
    }

    public void onReceiveWifiScanEndPackage() {
    }

    public void onReceiveWifiConnectStatePackage(int status) {
    }

    public void onReceiveWifiConfigInfo(int status, String ssid) {
    }
}
