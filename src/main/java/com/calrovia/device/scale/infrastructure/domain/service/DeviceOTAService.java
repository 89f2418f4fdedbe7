package com.calrovia.device.scale.infrastructure.domain.service;

import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.protocol.worker.WorkRegisterCenter;
import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.device.scale.application.interfaces.callback.OnCheckUpgradeCallback;
import com.calrovia.device.scale.application.interfaces.listener.UpgradeStateListener;
import com.calrovia.device.scale.infrastructure.protocol.GetLastFirmwareRequest;
import com.calrovia.device.scale.infrastructure.protocol.GetLastFirmwareResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

/**
 * Firmware check (the server's latest firmware for the device's model) and upgrade.
 */
public class DeviceOTAService {

    private static final DeviceOTAService INSTANCE = new DeviceOTAService();

    public static DeviceOTAService getInstance() {
        return INSTANCE;
    }

    private DeviceOTAService() {
    }

    public void checkFirmwareUpgrade(String macAddress, final OnCheckUpgradeCallback callback) {
        Device device = RepositoryFactory.deviceRepository().getByMac(macAddress);
        if (device == null) {
            if (callback != null) {
                callback.onCheckUpgradeFail(ErrorCode.DEVICE_NOT_FOUND.getCode(), ErrorCode.DEVICE_NOT_FOUND.getMsg());
            }
            return;
        }
        GetLastFirmwareRequest request = new GetLastFirmwareRequest(device.getModel(), device.getOtaVersion());
        request.setDomain(Domain.API_DOMAIN);
        request.execute(new IRequestCallBack<GetLastFirmwareResponse>() {
            @Override
            public void onRequestSuccess(GetLastFirmwareResponse response) {
                if (callback != null) {
                    callback.onCheckUpgradeSuccess(response.getFirmwareInfo());
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg, GetLastFirmwareResponse response) {
                if (callback != null) {
                    callback.onCheckUpgradeFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * Only device types with an OTA worker can be upgraded; the others are refused at once. The
     * upgrade run itself belongs to the OTA worker of the Bluetooth layer, which this build does not
     * have yet, so every request ends with DEVICE_UNSUPPORTED.
     */
    public void upgradeDevice(String macAddress, String targetVersion, UpgradeStateListener listener) {
        Device device = RepositoryFactory.deviceRepository().getByMac(macAddress);
        ErrorCode error = device == null ? ErrorCode.DEVICE_NOT_FOUND
                : WorkRegisterCenter.getOtaClass(device.getDeviceType()) == null ? ErrorCode.DEVICE_NOT_SUPPORT
                : ErrorCode.DEVICE_UNSUPPORTED;
        if (listener != null) {
            listener.onFinish(false, error.getCode(), error.getMsg());
        }
    }

    public void interruptUpgrade(String macAddress) {
        // No upgrade runs (see upgradeDevice), so there is nothing to stop.
    }
}
