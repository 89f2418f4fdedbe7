/*
 * Scan callbacks: per-device results with the advertised name, a batched result set, failure to
 * start a scan, and scan timeout; the last two carry no arguments.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;

public interface IScanDeviceListener extends BaseListener {
    /**
     * 扫描蓝牙设备时的回调
     */
    void onDeviceScanResults(String deviceName, LsDeviceInfo result);

    /**
     * 扫描蓝牙设备合集
     */
    void onBleScanResults(BleScanResults scanResults);

    /**
     * 扫描启动失败
     */
    void onScanFailure();

    /**
     * 扫描超时
     */
    void onScanTimeout();


}
