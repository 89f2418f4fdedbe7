package com.calrovia.device.scale.application.interfaces.callback;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;

/**
 * Callers must implement onSuccess and onFailed; onDevicePairingRequest does nothing unless
 * overridden to supply a pairing code.
 */
public abstract class BindResultCallback {
    /**
     * success
     *
     * @param device the bound device
     */
    public abstract void onSuccess(Device device);

    /**
     * failure
     *
     * @param error error code
     * @param msg   error msg
     */
    public abstract void onFailed(int error, String msg);

    /**
     * device pairing request
     *
     * @param data pair respond data
     */
    public void onDevicePairingRequest(LSEPairRespondData data) {

    }
}
