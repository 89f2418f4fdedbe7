package com.calrovia.android.bluetooth.core.business.sync;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.enums.WifiState;

/**
 * What the data sync hands to the app: measurements, connection changes and a scale's Wi-Fi
 * replies. Every callback is a no-op by default.
 */
public abstract class ReceiveDataCallback {
    public void onReceiveDeviceMeasureData(BaseDeviceData data) {
    }

    public void onDeviceConnectStateChange(String macAddress, DeviceConnectState state) {
    }

    public void onDeviceInformationNotify(LsDeviceInfo deviceInfo) {
    }

    public void onReceiveWifiScanResult(WifiInfo wifiInfo) {
    }

    public void onReceiveWifiScanEnd() {
    }

    public void onReceiveWifiConnectState(WifiState state) {
    }

    public void onReceiveWifiConfigInfo(int type, String value) {
    }
}
