package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Steps of a pairing that wait on the app: a device id to register, a pairing confirmation, a
 * random number to type in, or a device to verify.
 */
public enum OperationCommand {
    CMD_DEVICE_ID, CMD_PAIRED_CONFIRM, CMD_RANDOM_NUMBER, CMD_VERIFY_DEVICE
}
