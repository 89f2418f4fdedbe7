package com.calrovia.device.scale.application.constant;

import com.calrovia.android.bluetooth.core.bean.constant.PairingInputRandomStatus;

/**
 * Result of submitting a pairing code, mapped from the Bluetooth layer's PairingInputRandomStatus.
 */
public enum PairRandomStatus {
    SUCCESS(PairingInputRandomStatus.SUCCESS),
    CODE_ERROR(PairingInputRandomStatus.FAIL_CHECK_RANDOM_CODE_ERR),
    NOT_RANDOM_PAIRING(PairingInputRandomStatus.FAIL_DEVICE_NOT_RANDOM_PAIRING),
    REPEAT_INPUT(PairingInputRandomStatus.FAIL_REPEAT_INPUT_RANDOM_CODE),
    UNREQUESTED(PairingInputRandomStatus.FAIL_DEVICE_UNRQUEST_RENDOM_CODE),
    DISCONNECT(PairingInputRandomStatus.FAIL_DEVICE_DISCONNECT);

    private final int status;

    PairRandomStatus(int status) {
        this.status = status;
    }

    /**
     * A status the Bluetooth layer does not name is reported as CODE_ERROR.
     */
    public static PairRandomStatus fromStatus(int status) {
        for (PairRandomStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return CODE_ERROR;
    }
}
