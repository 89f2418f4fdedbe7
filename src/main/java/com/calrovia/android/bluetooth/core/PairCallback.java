package com.calrovia.android.bluetooth.core;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;

/**
 * Told how a pairing goes: the steps that wait on the app, then the result (0 = success).
 */
public abstract class PairCallback {

    public void onPairResults(LsDeviceInfo lsDeviceInfo, int status) {
    }

    public void onDeviceOperationCommandUpdate(String deviceMac, OperationCommand operationCommand, Object obj) {
    }

    public void onUnbindResults(String deviceMac, boolean success) {
    }
}
