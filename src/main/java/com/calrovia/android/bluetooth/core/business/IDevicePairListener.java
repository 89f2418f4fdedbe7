/*
 * Callbacks for the pairing and binding flow: configuration state, pairing and unbinding requests
 * and their results, random-code checks, and results of settings or user-info updates. Most
 * outcomes arrive as plain int codes, while the random-code request carries an OperationCommand.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigState;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.ProductUserInfoType;

/**
 * Some callbacks identify the device only by MAC string and others by a full LsDeviceInfo, so
 * implementers must handle both forms.
 */
public interface IDevicePairListener extends BaseListener {
    /**
     * 设备配对状态回调
     */
    void onDeviceConfigStateChange(LsDeviceInfo deviceInfo, DeviceConfigState configState, int code);

    /**
     * 设备绑定结果
     */
    void onDevicePairedResult(LsDeviceInfo deviceInfo, int result);

    /**
     * 设备安全认证（校验随机码）
     */
    void onPairingRequest(String macAddress, OperationCommand command);

    /**
     * 设备绑定请求
     */
    void onPairingConfirm(String macAddress);

    /**
     * 设备解绑请求
     */
    void onUnbindConfirm(String macAddress);

    /**
     * 设备解绑结果
     */
    void onDeviceUnbindResult(LsDeviceInfo deviceInfo, int result);


    /**
     * 设备参数设置结果
     */
    void onDeviceSettingInfoUpdateResults(String macAddress, DeviceConfigInfoType deviceInfoType, int result);

    /**
     * 产品用户信息变更被动回调
     */
    void onDeviceUserInfoUpdateResult(LsDeviceInfo deviceInfo, String macAddress, ProductUserInfoType userInfoType);

}
