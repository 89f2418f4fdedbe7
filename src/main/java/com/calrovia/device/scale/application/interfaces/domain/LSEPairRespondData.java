package com.calrovia.device.scale.application.interfaces.domain;

import com.calrovia.android.bluetooth.pedometer.constants.LSEPairingMode;

import lombok.Data;

/**
 * A device's request for a pairing code: which device, which kind of code and how long it is.
 */
@Data
public class LSEPairRespondData {
    private String macAddress;
    private LSEPairingMode mode;
    private int codeLength;
}
