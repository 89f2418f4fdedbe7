package com.calrovia.android.bluetooth.core.protocol.frame;

/**
 * What a write to the device answers or carries.
 */
public enum ResponseType {
    UNKNOWN,
    RESPONSE_A5_AUTH,
    RESPONSE_A5_DATA_CONFIRM,
    RESPONSE_WECHAT_AUTH,
    RESPONSE_PUSH_COMMAND,
    RESPONSE_QUERY_MESSAGE,
    RESPONSE_CALL_MESSAGE
}
