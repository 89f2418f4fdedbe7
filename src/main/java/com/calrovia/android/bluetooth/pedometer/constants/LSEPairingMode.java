package com.calrovia.android.bluetooth.pedometer.constants;

/**
 * 绑定手环模式
 */
public enum LSEPairingMode {

    /**
     * 随机数验证模式
     */
    RandomNumber,
    /**
     * 硬件验证模式
     */
    VerifyDeivce
}
