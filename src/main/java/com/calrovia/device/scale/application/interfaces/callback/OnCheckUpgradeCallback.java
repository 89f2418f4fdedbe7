/*
 * Reports a firmware upgrade check: firmware info on success, otherwise an error code and message.
 */
package com.calrovia.device.scale.application.interfaces.callback;

import com.calrovia.device.scale.application.device.dto.device.FirmwareInfo;

public interface OnCheckUpgradeCallback {
    void onCheckUpgradeSuccess(FirmwareInfo firmwareInfo);

    void onCheckUpgradeFail(int errorCode, String msg);
}
