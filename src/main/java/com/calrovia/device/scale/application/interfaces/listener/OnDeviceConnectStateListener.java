package com.calrovia.device.scale.application.interfaces.listener;

import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.enums.WifiState;

/**
 * Connection state of the devices being received from, and the Wi-Fi replies of a scale.
 */
public interface OnDeviceConnectStateListener {
    void onDeviceConnectStateChange(String mac, DeviceConnectState connectState);

    void onReceiveWifiConfigInfo(int networkTaskCode, String dataSn);

    void onReceiveWifiConnectState(WifiState wifiState);

    void onReceiveWifiScanResult(WifiInfo wifiInfo);

    void onReceiveWifiScanEnd();
}
